/*
 * Renders the dialog's confirm button for deleting the selected reminder. Each composition builds
 * a new DeleteReminderAction from the same view model, scheduler and states to use as the click
 * handler. The label is delegated to DeleteButtonContent, which reads isDeleting to show either
 * text or a spinner.
 */
package com.velvino.screens.home

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.velvino.screens.reminder.notifications.NotificationScheduler

internal class DeleteButton(
    private val homeViewModel: HomeViewModel,
    private val notificationScheduler: NotificationScheduler,
    private val isDeleting: MutableState<Boolean>,
    private val homeScreenState: State<HomeScreenState>
) {
    @Composable
    operator fun invoke() {
        // A saturation of 0 and a lightness of 0.9 give a light grey, which contrasts with the
        // black label text.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color.hsl(
                0f,
                0f,
                0.9f
            )
        )
        Button(
            onClick = DeleteReminderAction(
                homeViewModel = homeViewModel,
                notificationScheduler = notificationScheduler,
                isDeleting = isDeleting,
                homeScreenState = homeScreenState
            ),
            colors = buttonColors,
            content = {
                DeleteButtonContent(isDeleting = isDeleting)(buttonScope = this)
            }
        )
    }
}
