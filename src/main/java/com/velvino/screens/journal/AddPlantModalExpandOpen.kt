/*
 * Callback that opens the dropdown by writing true into the shared expanded state.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

internal class AddPlantModalExpandOpen(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
