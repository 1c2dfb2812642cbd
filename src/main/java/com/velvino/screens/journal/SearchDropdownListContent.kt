package com.velvino.screens.journal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

class SearchDropdownListContent(
    private val plants: State<List<String>>,
    private val journalsViewModel: JournalsViewModel,
    private val focusManager: FocusManager,
    private val searchText: MutableState<String>
) : (LazyListScope) -> Unit {

    override fun invoke(LazyColumn: LazyListScope) {
        // Reading the state here subscribes this block, so new suggestions rebuild the items.
        val list = plants.value
        val model = journalsViewModel
        val manager = focusManager
        val state = searchText
        val contentType = SearchDropdownKeyNull

        // No keys are passed, so rows are identified by position. Every row gets the same null
        // content type.
        LazyColumn.items(
            list.size,
            null as ((Int) -> Any)?,
            SearchDropdownContentType(contentType, list),
        ) { index ->
            SearchDropdownItemContent(list, model, manager, state)(this, index)
        }
    }
}
