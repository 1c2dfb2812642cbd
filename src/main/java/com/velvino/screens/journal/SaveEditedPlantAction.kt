/*
 * Save callback for an edit sheet that updates the journal and hides the sheet only when the names
 * are non-empty, then dismisses the modal.
 */
package com.velvino.screens.journal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SaveEditedPlantAction(
    private val coroutineScope: CoroutineScope,
    private val journalsViewModel: JournalsViewModel,
    private val editSheetState: SheetState,
    private val dismissModal: () -> Unit
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Only save and close the sheet when the names are filled in
            if (journalsViewModel.isNamesNonEmpty()) {
                journalsViewModel.updateJournal()
                editSheetState.hide()
            }
        }.invokeOnCompletion {
            if (!editSheetState.isVisible) {
                dismissModal()
            }
        }
    }
}
