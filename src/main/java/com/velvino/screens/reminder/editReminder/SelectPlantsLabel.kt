/*
 * Shows "Select Plants" in red body-large text and needs a RowScope receiver.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@Composable
fun RowScope.SelectPlantsLabel() {
    // The text is only as wide as its words, so TextAlign.Start changes little here.
    Text("Select Plants",
        color = Color.Red,
        style = MaterialTheme.typography.bodyLarge,
        textAlign= TextAlign.Start
        )
}
