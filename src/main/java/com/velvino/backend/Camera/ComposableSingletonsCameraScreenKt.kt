package com.velvino.backend.Camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIos
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// shared composable contents used by the camera screen
internal object ComposableSingletonsCameraScreenKt {
    // back arrow icon for retaking a photo
    @JvmField
    val retakeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIos,
            contentDescription = "Retake Photo",
            modifier = Modifier.size(32.dp),
            tint = Color.White
        )
    }

    // label of the next button
    @JvmField
    val nextButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Next",
            color = Color.White,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // close icon for cancelling
    @JvmField
    val cancelIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Cancel",
            modifier = Modifier.size(42.dp),
            tint = Color.White
        )
    }
}
