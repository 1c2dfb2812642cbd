/*
 * Submit step that adds a journal only when the view model reports non-empty names, then hides the
 * sheet and scrolls the list to the top.
 */
package com.velvino.screens.journal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun addPlantModalSubmit(
    journalsViewModel: JournalsViewModel,
    addSheetState: SheetState,
    scrollToTop: () -> Unit,
) {
    // With empty names nothing happens, so the sheet stays open for correction.
    if (journalsViewModel.isNamesNonEmpty()) {
        journalsViewModel.addJournal()
        // hide modal
        addSheetState.hide()
        // scroll to top
        scrollToTop()
    }
}
