/*
 * Shows a confirm-or-cancel AlertDialog in which confirm runs DeleteEntryAction with the view
 * model, journal id and isDeleting, while cancel and outside taps close it through openDialog. The
 * same isDeleting state is passed to DeleteButtonContent, so the confirm button's label reads
 * whatever the action writes there.
 */
package com.velvino.screens.journal.entries

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Both MutableState fields are owned by the caller, and writes made here recompose everything else
 * that reads them.
 */
internal class EntriesScreenAlertDialog(
    private val openDialog: MutableState<Boolean>,
    private val entriesViewModel: EntriesViewModel,
    private val journalId: String,
    private val isDeleting: MutableState<Boolean>
) {
    /**
     * As an operator invoke, an instance is called like a function, but only from inside a
     * composition.
     */
    @Composable
    operator fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
    ) {
        // Cancel closes the dialog by clearing openDialog. Outside taps go through
        // DismissDialogAction with that same state. Confirm never clears openDialog here.
        AlertDialog(
            onDismissRequest = DismissDialogAction(openDialog),
            confirmButton = {
                val confirmColors = ButtonDefaults.buttonColors(
                    containerColor = Color.hsl(0f, 0f, 0.9f)
                )
                Button(
                    onClick = DeleteEntryAction(entriesViewModel, journalId, isDeleting),
                    colors = confirmColors,
                    content = { DeleteButtonContent(isDeleting) }
                )
            },
            dismissButton = {
                val dismissColors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                )
                Button(
                    onClick = { openDialog.value = false },
                    colors = dismissColors,
                    content = ComposableSingletonsEntriesScreenKt.cancelButtonText
                )
            },
            icon = ComposableSingletonsEntriesScreenKt.deleteDialogIcon,
            title = ComposableSingletonsEntriesScreenKt.deleteDialogTitle,
            text = ComposableSingletonsEntriesScreenKt.deleteDialogText,
            containerColor = Color.White
        )
    }
}
