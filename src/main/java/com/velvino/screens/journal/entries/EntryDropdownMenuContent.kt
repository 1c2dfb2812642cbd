/*
 * Builds the Edit and Delete items of an entry's options menu, to be invoked from a DropdownMenu's
 * column scope with the caller's expanded state and click callbacks.
 */
package com.velvino.screens.journal.entries

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class EntryDropdownMenuContent(
    private val expanded: MutableState<Boolean>,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit
) {
    @Composable
    operator fun invoke(menuScope: ColumnScope) {
        // The menu is closed before onEditClick runs, so the edit handler starts with the menu
        // already dismissed.
        DropdownMenuItem(
            text = ComposableSingletonsEntriesScreenKt.editItemText,
            onClick = {
                expanded.value = false
                onEditClick()
            },
            leadingIcon = ComposableSingletonsEntriesScreenKt.editItemIcon,
            trailingIcon = null,
            enabled = true
        )
        // Delete leaves expanded untouched, so the menu stays open unless onDeleteClick closes it.
        DropdownMenuItem(
            text = ComposableSingletonsEntriesScreenKt.deleteItemText,
            onClick = { onDeleteClick() },
            leadingIcon = ComposableSingletonsEntriesScreenKt.deleteItemIcon,
            trailingIcon = null,
            enabled = true
        )
    }
}
