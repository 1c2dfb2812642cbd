/*
 * Completion handler for the submit coroutine. It dismisses the modal only when the sheet is no
 * longer visible, and it ignores the completion cause.
 */
package com.velvino.screens.journal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class AddPlantModalSheetDismissHandler(
    private val addSheetState: SheetState,
    private val dismissModal: () -> Unit,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // If submit returned early, the sheet is still visible and the modal stays open, even
        // after a failure or cancellation.
        if (!addSheetState.isVisible) {
            dismissModal()
        }
    }
}
