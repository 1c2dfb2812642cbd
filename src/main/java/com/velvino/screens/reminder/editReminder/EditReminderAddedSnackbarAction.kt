/*
 * Suspending action run once a reminder has been added. It shows a confirmation snackbar, then
 * leaves the screen.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

internal class EditReminderAddedSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so the pop below
        // happens only after that.
        snackbarHostState.showSnackbar("Added successfully")
        navController.popBackStack()
    }
}
