/*
 * Click handler that navigates back by popping the top destination off the NavController stack.
 */
package com.velvino.screens.journal.editEntry

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
