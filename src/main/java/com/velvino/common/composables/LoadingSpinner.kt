/*
 * Shows a small gray spinning progress indicator, 16 dp with a 2 dp stroke, centered in a box of
 * the same size.
 */
package com.velvino.common.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadingSpinner() {
    Box(
        modifier = Modifier
            .size(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Without a progress value, the indicator keeps spinning instead of showing a fraction.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.Gray,
            strokeWidth = 2.dp
        )
    }
}
