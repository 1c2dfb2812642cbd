/*
 * Shows "Select Rate" in gray body-large text; unlike SelectPlantsLabel it needs no RowScope and
 * sets no alignment.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SelectRateLabel() {
    Text("Select Rate",
        color = Color.Gray,
        style = MaterialTheme.typography.bodyLarge
        )
}
