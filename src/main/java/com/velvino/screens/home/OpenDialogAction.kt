/*
 * Click handler that shows the dialog by setting openDialog to true.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState

internal class OpenDialogAction(
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = true
    }
}
