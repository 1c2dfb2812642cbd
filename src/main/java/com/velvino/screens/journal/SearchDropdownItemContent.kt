/*
 * Renders one row of the search dropdown. It looks up the plant at the given index and shows it as
 * a DropdownListItem whose click handler writes that name into the search state and the view
 * model.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SearchDropdownItemContent(
    private val plants: List<String>,
    private val journalsViewModel: JournalsViewModel,
    private val focusManager: FocusManager,
    private val searchText: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside the list throws IndexOutOfBoundsException.
        val plant = plants[index]
        DropdownListItem(
            plant,
            SearchDropdownItemClick(plant, journalsViewModel, focusManager, searchText),
        )
    }
}
