/*
 * Supplies the content for a dialog's light-gray Close button, whose click hides the dialog
 * through DismissDialogClick.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun DismissButtonContent(showDialog: MutableState<Boolean>): @Composable (() -> Unit) {
    return {
        val gray = Color.hsl(0f, 0f, 0.9f)
        val colors = ButtonDefaults.buttonColors(
            containerColor = gray
        )
        // Keyed on showDialog, so the click lambda is rebuilt only when a different state object
        // is passed, not on every recomposition.
        val onClick = remember(showDialog) { DismissDialogClick(showDialog) }
        Button(
            onClick = onClick,
            colors = colors,
            content = { Text("Close") }
        )
    }
}
