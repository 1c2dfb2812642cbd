/*
 * Click handler that hides a dialog by setting the shared openDialog flag to false.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class CloseDialogClick(
    private val openDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
