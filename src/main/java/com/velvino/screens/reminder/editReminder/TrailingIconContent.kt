/*
 * Draws the dropdown arrow for the interval field. Because it reads isExpanded while composing,
 * the arrow's direction follows the shared expanded state whenever that state changes.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class TrailingIconContent(
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded.value)
    }
}
