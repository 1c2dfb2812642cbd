/*
 * Callable that closes a dialog by setting the shared openDialog flag to false.
 */
package com.velvino.screens.journal.entries

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
