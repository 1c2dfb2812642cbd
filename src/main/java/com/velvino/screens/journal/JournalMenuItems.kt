/*
 * Builds the two dropdown entries, edit and delete, each pairing a shared text and icon with a
 * click action. Edit runs JournalEditAction against the view model, modal callback and expanded
 * flag, while delete forwards to openDialog.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class JournalMenuItems(
    private val openDialog: () -> Unit,
    private val journalsViewModel: JournalsViewModel,
    private val showEditModal: () -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(dropdown: ColumnScope) {
        DropdownMenuItem(
            text = ComposableSingletonsJournalScreenKt.editItemText,
            onClick = JournalEditAction(journalsViewModel, showEditModal, expanded),
            leadingIcon = ComposableSingletonsJournalScreenKt.editItemIcon,
        )
        // The delete action is remembered and rebuilt only when openDialog changes, while the edit
        // action above is created anew on every composition.
        DropdownMenuItem(
            text = ComposableSingletonsJournalScreenKt.deleteItemText,
            onClick = remember(openDialog) { JournalOpenDialogAction(openDialog) },
            leadingIcon = ComposableSingletonsJournalScreenKt.deleteItemIcon,
        )
    }
}
