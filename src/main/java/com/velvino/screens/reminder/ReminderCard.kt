/*
 * Draws one reminder as a card. The message, the interval and the constraint-laid plant content
 * sit in a column on the left, and a menu button sits on the right. Each card keeps its own
 * remembered menu-open flag, so opening one card's menu leaves the other cards alone. The delete
 * item writes this reminder into the shared RemindersViewModel selection before it calls onDelete,
 * because RemindersViewModel.deleteReminder only ever removes the selected reminder.
 */
package com.velvino.screens.reminder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.firebase.storage.StorageReference
import com.velvino.models.Reminders

/**
 * One reminder of the list: its message, repeat rate and plant pictures, with a menu to edit or
 * delete it. Delete selects the reminder in the view model before onDelete opens the dialog.
 */
@Composable
fun ReminderCard(
    storage: StorageReference,
    reminder: Reminders,
    remindersViewModel: RemindersViewModel,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
) {
    // The flag is plain remember, not rememberSaveable, so it goes back to false whenever the card
    // leaves composition, for example when a lazy list item is disposed.
    val expanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F1EE))
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width left after the menu button, so a long
            // message wraps inside the card instead of pushing the button out.
            Column(modifier = Modifier.weight(1f)) {
                Text(reminder.message, color = Color.Black, style = MaterialTheme.typography.titleMedium)
                // The interval is shown exactly as stored, with no formatting.
                Text(reminder.interval, color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
                ConstraintLayout(modifier = Modifier.padding(top = 8.dp)) {
                    // ReminderCardConstraintContent is handed the reminder and the storage
                    // reference, and the function it returns is applied to this ConstraintLayout
                    // scope.
                    ReminderCardConstraintContent(reminder, storage)(this)
                }
            }
            Box {
                // A click only opens the menu. The menu closes through onDismissRequest or through
                // the items' actions.
                IconButton(
                    onClick = { expanded.value = true },
                    content = ComposableSingletonsRemindersScreen.cardMenuIcon
                )
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    containerColor = Color(0xFF738376)
                ) {
                    // The edit action is given both onEdit and the expanded state.
                    DropdownMenuItem(
                        text = ComposableSingletonsRemindersScreen.editItemText,
                        leadingIcon = ComposableSingletonsRemindersScreen.editItemIcon,
                        onClick = ReminderEditAction(onEdit, expanded)
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsRemindersScreen.deleteItemText,
                        leadingIcon = ComposableSingletonsRemindersScreen.deleteItemIcon,
                        onClick = ReminderDeleteAction {
                            // The selection must be set before onDelete, since deleteReminder
                            // returns at once when selectedReminder is null. Calling onDelete
                            // first would open the dialog over a stale or empty selection.
                            remindersViewModel.selectReminder(reminder)
                            onDelete()
                        }
                    )
                }
            }
        }
    }
}
