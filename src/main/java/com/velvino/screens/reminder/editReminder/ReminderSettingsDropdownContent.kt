package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Defines the repeat interval dropdown content for the reminder settings
 *
 * @param editReminderViewModel View model driving the screen
 * @param repOptionsDelegate Selected reminder option state delegate
 * @param isExpandedDelegate Expanded state delegate
 */
private class ReminderSettingsDropdownContent(
    private val editReminderViewModel: EditReminderViewModel,
    private val repOptionsDelegate: MutableState<String>,
    private val isExpandedDelegate: MutableState<Boolean>
) {

    @Composable @Suppress("unused")
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = { Text(text = "Never Repeats") },
            onClick = reminderOptionClick1(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { Text(text = "Every Week") },
            onClick = reminderOptionClick2(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { Text(text = "Every Two Weeks") },
            onClick = reminderOptionClick3(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { Text(text = "Every Month") },
            onClick = { // SET UI OPTION, EXPANDED STATE, AND VIEW MODEL INTERVAL (MONTHLY)
                repOptionsDelegate.value = "Monthly"
                isExpandedDelegate.value = false
                editReminderViewModel.onIntervalChange("Monthly")
            }
        )
    }
}
