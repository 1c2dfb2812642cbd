/*
 * Draws a red filled do-not-disturb icon at 24dp, labelled "Delete Tag" for accessibility
 * services.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoNotDisturbOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DeleteTagIcon() {
    // With no parameters, its size, color and label are fixed for every caller.
    Icon(Icons.Filled.DoNotDisturbOn,
        contentDescription = "Delete Tag",
        modifier=Modifier.size(24.dp),
        tint = Color.Red
        )
}
