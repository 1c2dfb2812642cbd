/*
 * Applies a picked plant name: sets the search text, passes the name to the view model as the
 * common name, clears the suggestions, then releases keyboard focus.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SearchDropdownItemClick(
    private val plant: String,
    private val journalsViewModel: JournalsViewModel,
    private val focusManager: FocusManager,
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchText.value = plant
        journalsViewModel.onCommonNameChange(plant)
        journalsViewModel.clearPlantSuggestions()
        focusManager.clearFocus()
    }

}
