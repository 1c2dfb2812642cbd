/*
 * Shows the heading "Reminder Details" in white, using the theme's title-large style so its size
 * follows MaterialTheme.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ReminderDetailsTitle(){
	Text(
		text = "Reminder Details",
		color = Color.White,
		style = MaterialTheme.typography.titleLarge
	)
}
