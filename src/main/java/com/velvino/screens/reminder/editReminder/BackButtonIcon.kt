/*
 * Draws a white rounded back-arrow icon at 42dp; it handles no clicks itself.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BackButtonIcon() {
    // The content description is what accessibility services read aloud for the icon.
    Icon(
        imageVector = Icons.Rounded.ArrowBack,
        contentDescription = "Back Button",
        modifier = Modifier.size(42.dp),
        tint = Color.White
    )
}
