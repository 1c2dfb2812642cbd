/*
 * Builds the confirmation dialog for deleting a journal, driven by flags that are shared with the
 * caller. Dismissing the dialog or pressing cancel sets openDialog to false. The confirm button
 * passes journalsViewModel and isDeleting to ConfirmDeleteJournalAction, and its label is built
 * from isDeleting.
 */
package com.velvino.screens.journal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class JournalAlertDialog(
	private val openDialog: MutableState<Boolean>,
	private val journalsViewModel: JournalsViewModel,
	private val isDeleting: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		// AlertDialog has no visibility flag of its own, so clearing openDialog only hides it if
		// the caller stops composing this dialog when the flag is false.
		AlertDialog(
			onDismissRequest = { openDialog.value = false },
			confirmButton = {
					Button(
						onClick = ConfirmDeleteJournalAction(journalsViewModel,
							isDeleting),
						colors =
							ButtonDefaults.buttonColors(Color.hsl(0f, 0f,
								0.9f)),
					) { DeleteButtonLabel(isDeleting).invoke(this) }
			},
			dismissButton = { 
					Button(
						onClick = CloseDeleteDialogOnClick(openDialog),
						colors = ButtonDefaults.buttonColors(Color.Transparent),
						content = ComposableSingletonsJournalScreenKt.cancelButtonText,
					)
			},
			icon = ComposableSingletonsJournalScreenKt.deleteDialogIcon,
			title = ComposableSingletonsJournalScreenKt.deleteDialogTitle,
			// The text tells that the plant's entries go too and that reminders stop tracking it.
			text = ComposableSingletonsJournalScreenKt.deleteDialogText,
			containerColor = Color.White
		)
	}
}
