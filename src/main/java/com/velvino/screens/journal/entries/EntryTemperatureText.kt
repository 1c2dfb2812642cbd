/*
 * Displays an entry's temperature in white body-medium text, followed by a space and F. A
 * temperature whose string form is 72 shows as "72 F", and the text comes straight from the
 * value's own string form.
 */
package com.velvino.screens.journal.entries

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velvino.models.Entries

internal class EntryTemperatureText(
    private val entries: Entries
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "${entries.temperature} F",
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
