package com.velvino.screens.reminder

import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

/**
 * Toggle content that shows toggleCalendarState and flips it. The handler is kept across
 * recompositions, so the button receives the same onCheckedChange instance each time.
 */
internal class CalendarToggleIcon(
    private val toggleCalendarState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // This redraws unless the changed flags say no argument changed and the composer allows
        // skipping. When it skips, the button emitted last time stays in place.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1907368869,
                    changed,
                    -1,
                    "com.velvino.screens.reminder.RemindersScreen.<anonymous>.<anonymous> (RemindersScreen.kt:158)"
                )
            }
            val colors = IconToggleButtonColors(
                containerColor = Color(4284575331L),
                contentColor = Color(4285760374L),
                disabledContainerColor = Color.Transparent,
                disabledContentColor = Color.Transparent,
                checkedContainerColor = Color(4285760374L),
                checkedContentColor = Color.White
            )
            // Remembered toggle handler, recreated only when the state object changes
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
            // changed() compares against the value stored on the last pass, so a different state
            // object forces a new handler.
            val stateChanged = composer.changed(toggleCalendarState)
            var onCheckedChange = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on the first composition.
            if (stateChanged || onCheckedChange === Composer.Empty) {
                onCheckedChange = CalendarToggleHandler(
                    toggleCalendarState = toggleCalendarState,
                )
                composer.updateRememberedValue(onCheckedChange)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            IconToggleButton(
                checked = toggleCalendarState.value,
                onCheckedChange = onCheckedChange as (Boolean) -> Unit,
                modifier = null,
                enabled = false,
                colors = colors,
                interactionSource = null,
                content = ComposableSingletonsRemindersScreen.lambda2,
                composer,
                0x00180000,
                0x0000002c
            )
            // This closes the trace section only when one was started above, keeping start and end
            // paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
