/*
 * Click handler that shows a dialog by setting the shared openDialog flag to true.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class OpenDialogClick(
    private val openDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        openDialog.value = true
    }

}
