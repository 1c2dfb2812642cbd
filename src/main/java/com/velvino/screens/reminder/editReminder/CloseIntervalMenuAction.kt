/*
 * Click handler that collapses the interval dropdown by writing false into the shared expanded
 * state.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.runtime.MutableState

internal class CloseIntervalMenuAction(
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isExpanded.value = false
    }
}
