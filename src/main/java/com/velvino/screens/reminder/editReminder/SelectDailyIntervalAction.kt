/*
 * Handler for the Daily menu item. It stores "Daily" in repOptions for the field to show,
 * collapses the menu, and passes the same value to the view model.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.runtime.MutableState

internal class SelectDailyIntervalAction(
    private val editReminderViewModel: EditReminderViewModel,
    private val repOptions: MutableState<String>,
    private val isExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        repOptions.value = "Daily"
        isExpanded.value = false
        editReminderViewModel.onIntervalChange("Daily")
    }
}
