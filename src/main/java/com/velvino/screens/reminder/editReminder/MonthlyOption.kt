package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Spans the full width, so the start-aligned label begins right after the 16dp start inset.
 */
@Composable
fun MonthlyOption() {
    Text(
        text = "Monthly", modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp), color = Color.Gray, textAlign = TextAlign.Start
        , style = MaterialTheme.typography.bodyLarge
    )
}
