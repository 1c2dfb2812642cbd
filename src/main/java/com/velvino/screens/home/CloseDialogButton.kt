/*
 * Renders the dialog's cancel button as a callable composable. Clicking it passes control to
 * CloseDialogButtonAction, which clears the shared openDialog flag.
 */
package com.velvino.screens.home

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Transparent button labelled with a red "Cancel".
 */
internal class CloseDialogButton(
    private val openDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered with openDialog as the key, so recompositions reuse one
        // action instance until a different state object is passed in.
        Button(
            onClick = remember(openDialog) { CloseDialogButtonAction(openDialog = openDialog) },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent
            ),
            content = ComposableSingletonsHomeScreen.cancelButtonText
        )
    }
}
