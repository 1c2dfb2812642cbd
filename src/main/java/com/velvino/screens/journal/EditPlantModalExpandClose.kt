/*
 * Callback that collapses the edit dropdown by writing false into the shared expanded state.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

private class EditPlantModalExpandClose(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
