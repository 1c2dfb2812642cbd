package com.velvino.screens.journal

import androidx.compose.material3.SheetState

private suspend fun addPlantModalSubmit(
    journalsViewModel: JournalsViewModel,
    addSheetState: SheetState,
    scrollToTop: () -> Unit,
) {
    // Unless isNamesNonEmpty holds, nothing is saved and the sheet stays open.
    if (journalsViewModel.isNamesNonEmpty()) {
        journalsViewModel.addJournal()
        // hide modal
        addSheetState.hide()
        // scroll to top
        scrollToTop()
    }
}
