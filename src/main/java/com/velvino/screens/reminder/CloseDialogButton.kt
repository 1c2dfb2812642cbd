package com.velvino.screens.reminder

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

/**
 * Dismiss button that closes the dialog by setting openDialogState to false.
 */
internal class CloseDialogButton(
    private val openDialogState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // This redraws unless the changed flags say no argument changed and the composer allows
        // skipping. A skipped pass leaves the previous button in place.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -897024584,
                    changed,
                    -1,
                    "com.velvino.screens.reminder.RemindersScreen.<anonymous>.<anonymous>.<anonymous> (RemindersScreen.kt:263)"
                )
            }
            val colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color(0),
                disabledContainerColor = Color(0),
                disabledContentColor = Color(0),
                composer,
                32774,
                14
            )
            // Remembered click handler, recreated only when the state object changes
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            // A new state object invalidates the stored handler. Otherwise the same closure is
            // reused, so Button gets an identical onClick on each pass.
            val stateChanged = composer.changed(openDialogState)
            var onClick = composer.rememberedValue()
            // Composer.Empty marks the first composition, before any handler has been stored.
            if (stateChanged || onClick === Composer.Empty) {
                val closeDialog: () -> Unit = {
                    openDialogState.value = false
                }
                onClick = closeDialog
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            Button(
                onClick = onClick as () -> Unit,
                modifier = null,
                enabled = false,
                shape = null,
                colors = colors,
                elevation = null,
                border = null,
                contentPadding = null,
                interactionSource = null,
                content = ComposableSingletonsRemindersScreen.lambda5,
                composer,
                0x30000000,
                0x000001ee
            )
            // The trace end runs only when a trace was started above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
