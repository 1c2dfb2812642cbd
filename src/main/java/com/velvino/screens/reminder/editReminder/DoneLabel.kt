/*
 * Shows "Done" in white; as a RowScope extension it needs a RowScope receiver, such as a Row's
 * content.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.DoneLabel() {
    Text(
        text = "Done",
        color = Color.White,
    )
}
