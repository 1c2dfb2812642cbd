/*
 * Provides a stored composable lambda that draws the Google logo as a large icon on a white
 * rounded background.
 */
package com.velvino.screens.launch.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velvino.R

/**
 * Color.Unspecified as the tint keeps the drawable's own colours instead of recolouring it, and
 * because background comes after size in the modifier chain, the white rounded box fills the whole
 * 320 dp square.
 */
internal val googleLogoIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.logo_google),
        contentDescription = "Sign In with Google",
        modifier = Modifier
            .size(320.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            ),
        tint = Color.Unspecified
    )
}
