package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Defines the repeat interval dropdown content for the reminder settings
 *
 * @param editReminderViewModel View model driving the screen
 * @param repOptionsDelegate Selected reminder option state delegate
 * @param isExpandedDelegate Expanded state delegate
 */
internal class ReminderSettingsDropdownContent(
    private val editReminderViewModel: EditReminderViewModel,
    private val repOptionsDelegate: MutableState<String>,
    private val isExpandedDelegate: MutableState<Boolean>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = { OnceOption() },
            onClick = SelectOnceIntervalAction(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { DailyOption() },
            onClick = SelectDailyIntervalAction(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { WeeklyOption() },
            onClick = SelectWeeklyIntervalAction(editReminderViewModel, repOptionsDelegate, isExpandedDelegate)
        )
        DropdownMenuItem(
            text = { MonthlyOption() },
            onClick = { // SET UI OPTION, EXPANDED STATE, AND VIEW MODEL INTERVAL (MONTHLY)
                repOptionsDelegate.value = "Monthly"
                isExpandedDelegate.value = false
                editReminderViewModel.onIntervalChange("Monthly")
            }
        )
    }
}
