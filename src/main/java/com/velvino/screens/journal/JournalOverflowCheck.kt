/*
 * Marks the shared overflow flag when a text layout reports visual overflow.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class JournalOverflowCheck(
    private val isCommonNameOverFlowed: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(layout: TextLayoutResult) {
        // This only ever sets true, so a later layout that fits does not clear the flag.
        if (layout.hasVisualOverflow) {
            isCommonNameOverFlowed.value = true
        }
    }
}
