/*
 * Lays out one reminder as a row of tag photos, message text and an overflow menu. Whether the
 * menu is open is held in local state that only this card reads and writes. The Done, Edit and
 * Delete actions are forwarded to callbacks owned by HomeScreen, so the card neither writes data
 * nor navigates.
 */
package com.velvino.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference

/**
 * Card of one daily reminder: the photos of its first two tagged plants in a ConstraintLayout
 * (fewer plants show fewer photos), its message, and a menu to mark it done, edit or delete it.
 */
@Composable
fun DailyReminderCard(
    reminder: Reminders,
    storage: StorageReference,
    onComplete: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // The state object itself, not its value, is passed to the menu handlers so they can change
    // it. HomeScreen keys each card by documentId so this state follows its reminder.
    val expanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F1EE))
    ) {
        // The photo block has its own size, and the message takes the remaining width through
        // weight(1f).
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            ConstraintLayout {
                // The helper returns a composable lambda that is invoked at once inside the
                // ConstraintLayout scope.
                DailyReminderCardConstraintLayoutContent(scope = this, reminder = reminder, storage = storage)()
            }

            // Long messages wrap inside their share of the width instead of pushing the menu
            // button off the card.
            Text(
                text = reminder.message,
                style = MaterialTheme.typography.bodyLarge,
                color = Color.Black,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
            )

            // The Box is the anchor that DropdownMenu positions itself against.
            Box {
                IconButton(onClick = { expanded.value = true }, content = ComposableSingletonsHomeScreen.cardMenuIcon)
                // A tap outside or Back calls onDismissRequest, which closes the menu.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    containerColor = Color(0xFF738376)
                ) {
                    // The Done and Edit handlers receive the expanded state, but Delete does not;
                    // Delete leads to the confirmation dialog that HomeScreen opens.
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.markAsDoneItemText,
                        onClick = CollapseThenComplete(onComplete = onComplete, expanded = expanded),
                        leadingIcon = ComposableSingletonsHomeScreen.markAsDoneItemIcon
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.editItemText,
                        onClick = CollapseThenEdit(onEdit = onEdit, expanded = expanded),
                        leadingIcon = ComposableSingletonsHomeScreen.editItemIcon
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.deleteItemText,
                        onClick = DeleteAction(onDelete = onDelete),
                        leadingIcon = ComposableSingletonsHomeScreen.deleteItemIcon
                    )
                }
            }
        }
    }
}
