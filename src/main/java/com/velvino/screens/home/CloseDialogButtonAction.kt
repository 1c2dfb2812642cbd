/*
 * Click handler that hides the dialog by setting the shared openDialog state to false.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState

internal class CloseDialogButtonAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
