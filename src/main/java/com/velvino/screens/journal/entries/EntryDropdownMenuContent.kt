package com.velvino.screens.journal.entries

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class EntryDropdownMenuContent(
    private val expanded: MutableState<Boolean>,
    private val onEditClick: () -> Unit,
    private val onDeleteClick: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(menuScope: ColumnScope, composer: Composer, changed: Int) {
        // Edit closes the menu before calling onEditClick, so the menu is already hidden when the
        // handler runs.
        DropdownMenuItem(
            text = ComposableSingletonsEntriesScreenKt.lambda10,
            onClick = {
                expanded.value = false
                onEditClick()
            },
            leadingIcon = ComposableSingletonsEntriesScreenKt.lambda11,
            trailingIcon = null,
            enabled = true
        )
        // Delete does not reset expanded. The menu stays open unless onDeleteClick closes it.
        DropdownMenuItem(
            text = ComposableSingletonsEntriesScreenKt.lambda12,
            onClick = { onDeleteClick() },
            leadingIcon = ComposableSingletonsEntriesScreenKt.lambda13,
            trailingIcon = null,
            enabled = true
        )
    }
}
