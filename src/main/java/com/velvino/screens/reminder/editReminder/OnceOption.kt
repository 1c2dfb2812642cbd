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
 * Fills the parent's width and starts 16dp in from the start edge, with start-aligned text.
 */
@Composable
fun OnceOption() {
    Text(
        text = "Once", modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp), color = Color.Gray, textAlign = TextAlign.Start
        , style = MaterialTheme.typography.bodyLarge
    )
}
