/*
 * Dismiss-request handler that closes the dialog by setting openDialog to false.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
