/*
 * Renders the read-only interval text field that anchors an exposed dropdown menu. Its text comes
 * from the reminder state when that already holds an interval. Otherwise it comes from the local
 * repOptions state, which the Select*IntervalAction handlers write when an item is picked. The
 * same isExpanded state is shared with the trailing icon and those handlers, so the arrow and the
 * menu stay in step.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class ReminderIntervalFieldContent(
    private val editReminderUiState: EditReminderState,
    private val scope: ExposedDropdownMenuBoxScope,
    private val repOptions: MutableState<String>,
    private val isExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // True when the state's interval is empty. For example, "" shows repOptions (e.g. "Daily"
        // just picked), while "Weekly" is shown as it is.
        val reminderHasSetInterval = editReminderUiState.interval.isEmpty()
        val interval = if (reminderHasSetInterval) {
            repOptions.value // For adding new reminder
        } else {
            editReminderUiState.interval // For editing existing reminder
        }

        // readOnly plus the no-op onValueChange mean the keyboard never edits this text. Only the
        // dropdown actions change what appears.
        TextField(
            value = interval,
            onValueChange = IgnoreIntervalChange,
            readOnly = true,
            placeholder = { Text(text = "Select one") },
            trailingIcon = { TrailingIconContent(isExpanded)() },
            modifier = with(scope) { Modifier.menuAnchor() }
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(percent = 12)
                ),
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Gray,
                unfocusedTextColor = Color.Gray,
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                cursorColor = Color.Gray,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
