package com.velvino.screens.reminder

import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.IconToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Toggle content that shows toggleCalendarState and flips it. The handler is kept across
 * recompositions, so the button receives the same onCheckedChange instance each time.
 */
internal class CalendarToggleIcon(
    private val toggleCalendarState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val colors = IconToggleButtonColors(
            containerColor = Color(4284575331L),
            contentColor = Color(4285760374L),
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.Transparent,
            checkedContainerColor = Color(4285760374L),
            checkedContentColor = Color.White
        )
        // Remembered toggle handler, recreated only when the state object changes
        // changed() compares against the value stored on the last pass, so a different state
        // object forces a new handler.
        val onCheckedChange = remember(toggleCalendarState) {
            RemindersScreenToggleCalendar(
                toggleCalendarDelegate = toggleCalendarState,
            )
        }
        IconToggleButton(
            checked = toggleCalendarState.value,
            onCheckedChange = onCheckedChange,
            colors = colors,
            interactionSource = null,
            content = ComposableSingletonsRemindersScreen.calendarToggleIcon,
        )
    }
}
