/*
 * Draws a back arrow button that pops the navigation back stack when tapped. The click handler is
 * a PopBackStackAction built from the same NavController passed in at construction.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class BackIconContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = PopBackStackAction(navController),
            content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back to reminders list") },
        )
    }
}
