/*
 * Hides the delete dialog by writing false into the shared open-dialog state when invoked.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.MutableState

internal class CloseDeleteDialog(
    private val openDialogState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        openDialogState.value = false
    }
}
