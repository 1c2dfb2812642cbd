/*
 * Closes a dropdown by setting the shared expanded flag to false whenever it is invoked.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

internal class JournalCollapseAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
