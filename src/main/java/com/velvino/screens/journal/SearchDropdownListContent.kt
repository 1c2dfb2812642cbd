/*
 * Fills a lazy list with one row per plant suggestion, passing no key function, so rows are
 * identified by position. Each row is built by SearchDropdownItemContent.
 */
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

    override fun invoke(lazyColumn: LazyListScope) {
        // Reading the state once keeps the count, the content types and the row lookups on one
        // list, so an index never falls outside it.
        val list = plants.value

        lazyColumn.items(
            list.size,
            null,
            SearchDropdownContentType(SearchDropdownKeyNull, list),
        ) { index ->
            SearchDropdownItemContent(list, journalsViewModel, focusManager, searchText)(this, index)
        }
    }
}
