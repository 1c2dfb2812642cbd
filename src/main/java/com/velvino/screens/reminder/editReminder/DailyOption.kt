/*
 * Shows a gray "Daily" label in body-large style that spans its parent's width.
 */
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

@Composable
fun DailyOption() {
    // TextAlign.Start keeps the word at the leading edge just past the 16dp inset, so the extra
    // width stays empty after it.
    Text(
        text = "Daily", modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp), color = Color.Gray, textAlign = TextAlign.Start
        , style = MaterialTheme.typography.bodyLarge
    )
}
