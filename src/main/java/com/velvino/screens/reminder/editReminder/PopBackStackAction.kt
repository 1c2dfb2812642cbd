/*
 * Click handler that goes back one screen by popping the NavController back stack.
 */
package com.velvino.screens.reminder.editReminder

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
