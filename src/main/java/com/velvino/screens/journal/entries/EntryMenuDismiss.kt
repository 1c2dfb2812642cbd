/*
 * Closes an entry's options menu by setting the shared expanded state to false when invoked.
 */
package com.velvino.screens.journal.entries

import androidx.compose.runtime.MutableState

internal class EntryMenuDismiss(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expanded.value = false
    }
}
