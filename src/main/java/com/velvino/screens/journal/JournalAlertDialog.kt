package com.velvino.screens.journal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Visibility is owned by the caller through openDialog; this dialog only ever sets it to false.
 */
internal class JournalAlertDialog(
	private val openDialog: MutableState<Boolean>,
	private val journalsViewModel: JournalsViewModel,
	private val isDeleting: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		// Tapping outside, back, and Cancel all just close the dialog. Only the confirm button
		// reaches deletion.
		AlertDialog(
			onDismissRequest = { openDialog.value = false },
			confirmButton = {
					Button(
						onClick = confirmDeleteAction(journalsViewModel,
							isDeleting),
						colors =
							ButtonDefaults.buttonColors(Color.hsl(0f, 0f,
								0.9f)),
					) { deleteButtonContent(isDeleting) }
			},
			dismissButton = { 
					Button(
						onClick = { openDialog.value = false },
						colors = ButtonDefaults.buttonColors(Color.Transparent),
					) { Text("Cancel") }
			},
			icon = { 
					Icon(
						Icons.Default.Info,
						contentDescription = "Delete icon"
					) 
			},
			title = { Text(text = "Delete Plant Journal") },
			text = {
					Text(
						text =
							"Warning: Journal deletion is permanent. Proceed with caution.",
					)
			},
			containerColor = Color.White
		)
	}
}
