/*
 * Holds a reusable composable lambda that draws a rounded back-arrow icon in white, 42 dp square,
 * with "Back" as its accessibility description.
 */
package com.velvino.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsMenu {
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.ArrowBack, "Back", modifier = Modifier.size(42.dp), tint = Color.White)
  }



}
