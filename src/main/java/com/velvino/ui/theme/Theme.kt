package com.velvino.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velvino.R

// The app's text face, a font resource of the app (res/font/roboto.ttf).
val robotoFamily = FontFamily(Font(R.font.roboto))

@Composable
fun VelviNoTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
