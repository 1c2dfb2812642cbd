/*
 * Callback that stores each toggled value in the shared calendar-toggle state, recomposing
 * whatever reads it.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.MutableState

internal class RemindersScreenToggleCalendar(private val toggleCalendarDelegate: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(toggled: Boolean) {
        toggleCalendarDelegate.value = toggled
    }
}
