/*
 * Callback that opens the edit dropdown by writing true into the shared expanded state.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

private class EditPlantModalExpandOpen(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
