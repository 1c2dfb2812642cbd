/*
 * Renders a button that deletes the selected reminder and cancels its notification, sharing the
 * deleting flag with DeleteButtonLabel so a spinner can replace the text.
 */
package com.velvino.screens.reminder

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.velvino.screens.reminder.notifications.NotificationScheduler

internal class DeleteButton(
    private val remindersViewModel: RemindersViewModel,
    private val notificationScheduler: NotificationScheduler,
    private val isDeletingState: MutableState<Boolean>,
    private val remindersUiState: State<ReminderState>
) {
    @Composable
    operator fun invoke() {
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color.hsl(0.0F, 0.0F, 0.9F),
        )
        // Sets the deleting flag first so the label switches to a spinner, then asks the view
        // model to delete and cancels the notification keyed by the selected reminder's document
        // id and message; selectedReminder must be non-null on click, or the !! throws.
        Button(
            onClick = {
                isDeletingState.value = true
                remindersViewModel.deleteReminder()
                notificationScheduler.cancel(
                    remindersUiState.value.selectedReminder!!.documentId,
                    remindersUiState.value.selectedReminder!!.message,
                    "Dummy",
                )
            },
            colors = colors,
            border = null,
            interactionSource = null,
            content = {
                DeleteButtonLabel(
                    isDeletingState = isDeletingState
                )(this)
            },
        )
    }
}
