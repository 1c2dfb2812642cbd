package com.velvino.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.velvino.common.composables.LoadingSpinner

/**
 * Button label that follows isDeletingState: LoadingSpinner while it is true, "Delete" text
 * otherwise.
 */
internal class DeleteButtonLabel(
    private val isDeletingState: MutableState<Boolean>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        buttonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // This redraws unless the flags for the receiver and arguments report no change and the
        // composer allows skipping.
        if ((changed and 0x00000051) != 0x00000010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1160241290,
                    changed,
                    -1,
                    "com.velvino.screens.reminder.RemindersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RemindersScreen.kt:250)"
                )
            }
            // Each branch sits in its own group with a distinct key, so switching between spinner
            // and text replaces the content instead of reusing the other branch's slots. The two
            // keys must stay different.
            if (isDeletingState.value) {
                composer.startReplaceableGroup(1899759181)
                LoadingSpinner(
                    composer,
                    0x00000000
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1899759283)
                Text(
                    text = "Delete",
                    modifier = null,
                    color = Color.Black,
                    fontSize = 0.sp,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0.sp,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0.sp,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = MaterialTheme.getTypography(composer, 8).bodyLarge,
                    composer,
                    0x00000186,
                    0,
                    65530
                )
                composer.endReplaceableGroup()
            }
            // This ends the trace only when one was started above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
