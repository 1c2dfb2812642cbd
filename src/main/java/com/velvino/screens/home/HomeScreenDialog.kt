/*
 * Builds the delete-confirmation AlertDialog for the home screen. The shared openDialog flag goes
 * to both the dismiss handler and the cancel button, so tapping outside the dialog or pressing
 * Cancel hides it. The view model, scheduler, isDeleting and screen state pass straight through to
 * DeleteButton for the delete path.
 */
package com.velvino.screens.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.velvino.screens.reminder.notifications.NotificationScheduler

internal class HomeScreenDialog(
    private val openDialog: MutableState<Boolean>,
    private val homeViewModel: HomeViewModel,
    private val notificationScheduler: NotificationScheduler,
    private val isDeleting: MutableState<Boolean>,
    private val homeScreenState: State<HomeScreenState>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) = with(animatedVisibilityScope) {
        AlertDialog(
            onDismissRequest = remember(openDialog) { DismissDialogAction(openDialog = openDialog) },
            confirmButton = {
                DeleteButton(
                    homeViewModel = homeViewModel,
                    notificationScheduler = notificationScheduler,
                    isDeleting = isDeleting,
                    homeScreenState = homeScreenState
                )()
            },
            dismissButton = {
                CloseDialogButton(openDialog = openDialog)()
            },
            icon = ComposableSingletonsHomeScreen.deleteDialogIcon,
            title = ComposableSingletonsHomeScreen.deleteDialogTitle,
            text = ComposableSingletonsHomeScreen.deleteDialogText,
            containerColor = Color.White
        )
    }
}
