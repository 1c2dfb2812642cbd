package com.velvino.screens.reminder

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color

import com.velvino.screens.reminder.notifications.NotificationScheduler

/**
 * Confirm button that deletes the selected reminder and cancels its scheduled notification,
 * showing a spinner while deleting.
 */
internal class DeleteButton(
    private val remindersViewModel: RemindersViewModel,
    private val notificationScheduler: NotificationScheduler,
    private val isDeletingState: MutableState<Boolean>,
    private val remindersUiState: State<ReminderState>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // This redraws unless the changed flags say no argument changed and the composer allows
        // skipping. A skipped pass keeps the button emitted last time.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -745347462,
                    changed,
                    -1,
                    "com.velvino.screens.reminder.RemindersScreen.<anonymous>.<anonymous>.<anonymous> (RemindersScreen.kt:242)"
                )
            }
            val colors = ButtonDefaults.buttonColors(
                containerColor = Color.hsl(0.0F, 0.0F, 0.9F),
                contentColor = Color(0),
                disabledContainerColor = Color(0),
                disabledContentColor = Color(0),
                composer,
                32768,
                14
            )
            // isDeletingState is set first so DeleteButtonLabel switches to the spinner. cancel
            // reads selectedReminder after deleteReminder has been called, and the !! throws if it
            // is null at that point.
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
                modifier = null,
                enabled = false,
                shape = null,
                colors = colors,
                elevation = null,
                border = null,
                contentPadding = null,
                interactionSource = null,
                content = composableLambda(
                    composer,
                    1160241290,
                    true,
                    DeleteButtonLabel(
                        isDeletingState = isDeletingState
                    )
                ),
                composer,
                0x30000000,
                0x000001ee
            )
            // The trace section is closed only when it was opened above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
