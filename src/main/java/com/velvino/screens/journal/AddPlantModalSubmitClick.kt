/*
 * Submit button handler: it runs addPlantModalSubmit in the given coroutine scope, and when that
 * job ends it hands the sheet state to the dismiss handler.
 */
package com.velvino.screens.journal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class AddPlantModalSubmitClick(
    private val coroutineScope: CoroutineScope,
    private val journalsViewModel: JournalsViewModel,
    private val addSheetState: SheetState,
    private val scrollToTop: () -> Unit,
    private val dismissModal: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // hide() suspends while the sheet animates, so the visibility check runs in
        // invokeOnCompletion after the job finishes. That happens whether the job completes, fails
        // or is cancelled, and by then the sheet's final visibility is known.
        coroutineScope
            .launch {
                addPlantModalSubmit(journalsViewModel, addSheetState, scrollToTop)
            }.invokeOnCompletion(
                AddPlantModalSheetDismissHandler(addSheetState, dismissModal),
            )
    }
}
