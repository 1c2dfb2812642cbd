/*
 * Handles a tap on an entry's options button by running onOptionsClick first and only then opening
 * the menu through expanded.
 */
package com.velvino.screens.journal.entries

import androidx.compose.runtime.MutableState

internal class EntryOptionsClick(
    private val onOptionsClick: () -> Unit,
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onOptionsClick()
        expanded.value = true
    }
}
