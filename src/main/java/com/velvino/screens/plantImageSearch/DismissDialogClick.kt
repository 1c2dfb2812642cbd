/*
 * Returns a handler that hides a dialog by setting its shown state to false.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.runtime.MutableState

fun DismissDialogClick(showDialog: MutableState<Boolean>): () -> Unit {
    return {
        showDialog.value = false
    }
}
