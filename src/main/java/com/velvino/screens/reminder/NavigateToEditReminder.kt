/*
 * Navigates to the "EditReminderScreen" route through the given NavController when invoked as a
 * no-argument callback.
 */
package com.velvino.screens.reminder

import androidx.navigation.NavController

internal class NavigateToEditReminder(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("EditReminderScreen")
    }
}
