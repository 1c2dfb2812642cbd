package com.velvino.screens.reminder

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Dismiss button that closes the dialog by setting openDialogState to false.
 */
internal class CloseDialogButton(
    private val openDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        )
        // Remembered click handler, recreated only when the state object changes
        // A new state object invalidates the stored handler. Otherwise the same closure is
        // reused, so Button gets an identical onClick on each pass.
        val onClick = remember(openDialogState) {
            val closeDialog: () -> Unit = {
                openDialogState.value = false
            }
            closeDialog
        }
        Button(
            onClick = onClick,
            colors = colors,
            border = null,
            interactionSource = null,
            content = ComposableSingletonsRemindersScreen.cancelButtonText,
        )
    }
}
