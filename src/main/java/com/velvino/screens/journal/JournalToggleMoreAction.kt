package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

/**
 * Shares the overflow flag with JournalOverflowCheck, which sets it from text layout.
 */
internal class JournalToggleMoreAction(
    private val isCommonNameOverFlowed: MutableState<Boolean>,
    private val showMore: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only toggles when the common name does not fit on its line.
        showMore.value = if (isCommonNameOverFlowed.value) !showMore.value else showMore.value
    }
}
