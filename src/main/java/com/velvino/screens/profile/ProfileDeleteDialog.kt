/*
 * Shows the account-deletion confirmation dialog using state the caller owns. The body never reads
 * openDialog.value, so the dialog appears whenever this is composed. The caller decides when by
 * composing it only while its flag is set.
 */
package com.velvino.screens.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Being an AnimatedVisibilityScope extension, it can only be called inside that scope. Both click
 * handlers are remembered with openDialog as the key. They are rebuilt only when the caller passes
 * a different MutableState, not on every recomposition.
 */
@Composable
fun AnimatedVisibilityScope.ProfileDeleteDialog(openDialog: MutableState<Boolean>, profileViewModel: ProfileViewModel, isDeleting: MutableState<Boolean>) {
    // Back press, outside tap and Cancel only clear openDialog; deleting goes through
    // DeleteAccountButton alone.
    AlertDialog(
        onDismissRequest = remember(openDialog) { DismissDialogClick(openDialog) },
        confirmButton = { DeleteAccountButton(profileViewModel, isDeleting).Content() },
        dismissButton = {
            // Transparent button that just closes the dialog
            Button(
                onClick = remember(openDialog) { CloseDialogClick(openDialog) },
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
            ) {
                // Cancel and outside dismissal share the same openDialog state. Either path closes
                // the dialog without touching isDeleting or the view model.
                Text("Cancel")
            }
        },
        icon = { Icon(Icons.Filled.Warning, contentDescription = null) },
        title = { Text("Delete Account") },
        text = { Text("Are you sure you want to delete your account?") },
        containerColor = Color.White,
    )
}
