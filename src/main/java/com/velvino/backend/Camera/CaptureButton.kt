/*
 * Draws a round shutter button: a white-outlined ring around a filled 50dp inner circle. Only the
 * inner button runs onClick. Its pressed state drives both the color and the ring padding, so the
 * two change together.
 */
package com.velvino.backend.Camera

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CaptureButton(
    onClick: () -> Unit = {}, // on click event for the button
) {
    // remember keeps one source across recompositions; a new one each time would lose the pressed
    // state.
    val buttonInteractionSource = remember { MutableInteractionSource() }
    // Reflects presses on the inner Button only, since that is where this source is passed.
    val isPressed by buttonInteractionSource.collectIsPressedAsState() // collects whether the button is currently pressed
    // Also passed as the ring's contentColor, but the visible change is the inner circle's
    // container color.
    val iconColor = if (isPressed) {
        Color(0xFF738376) // changes the color when button is pressed
    } else {
        Color.White
    }
    // inner padding shrinks while the button is pressed
    val paddingSize = if (isPressed) {
        // With the 50dp circle, the padded span drops from 70dp to 66dp while pressed.
        8.dp
    } else {
        10.dp
    }
    // outline button
    OutlinedButton(
        onClick = {},
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = iconColor),
        border = BorderStroke(2.dp, Color.White),
        contentPadding = PaddingValues(
            paddingSize
        )
    ) {
        // inner circle
        Button(
            onClick = onClick,
            modifier = Modifier
                .width(50.dp)
                .height(50.dp),
            interactionSource = buttonInteractionSource,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = iconColor),
            content = {} // contents of the inner button
        )
    }
}
