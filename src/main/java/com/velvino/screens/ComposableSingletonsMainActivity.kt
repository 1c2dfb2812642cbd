package com.velvino.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.velvino.ui.theme.VelviNoTheme

/**
 * Each lambda is built once and reused, so the same instance goes to setContent on every onCreate.
 */
object ComposableSingletonsMainActivity {
  val mainContent: @Composable () -> Unit = {
    val context: Context = LocalContext.current
    MainCompose(context)
  }



  /**
   * mainContent is the Surface's content, so MainCompose draws on a full-screen surface with a fixed
   * colour that ignores the theme.
   */
  val backgroundSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.hsl(132f, 0.14f, 0.66f), content = mainContent)
  }



  val themedContent: @Composable () -> Unit = {
    VelviNoTheme {
      backgroundSurface()
    }
  }



}
