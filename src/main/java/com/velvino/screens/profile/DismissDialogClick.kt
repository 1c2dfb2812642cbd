/*
 * Dismiss handler that clears the shared openDialog flag, which hides the dialog it controls.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class DismissDialogClick(
    private val openDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }

}
