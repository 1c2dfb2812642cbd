/*
 * Callback that closes a dialog by setting its shared open flag to false.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class CloseDeleteDialogOnClick(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
