/*
 * Click handler that closes a dropdown menu by clearing its shared expanded flag.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.runtime.MutableState

internal class CollapseMenuAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
