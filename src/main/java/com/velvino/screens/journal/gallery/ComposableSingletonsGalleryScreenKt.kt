/*
 * Defines two stored composable lambdas that callers can pass as slot content: a white "Gallery"
 * title and a white rounded back-arrow icon.
 */
package com.velvino.screens.journal.gallery

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A top-level value is one lambda instance shared by all callers, while the title style is read
 * from whichever MaterialTheme is in scope when it runs.
 */
internal val galleryTitle: @Composable () -> Unit = {
    Text(
        text = "Gallery",
        color = Color.White,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The content description is what accessibility services announce for this icon.
 */
internal val galleryBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ArrowBack,
        contentDescription = "Back Button",
        modifier = Modifier.size(42.dp),
        tint = Color.White
    )
}
