/*
 * Click handler that opens a dropdown menu by setting its shared expanded flag.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.runtime.MutableState

internal class ExpandMenuAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
