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
  val lambda1: @Composable () -> Unit = {
    val context: Context = LocalContext.current
    MainCompose(context)
  }



  /**
   * lambda1 is the Surface's content, so MainCompose draws on a full-screen surface with a fixed
   * colour that ignores the theme.
   */
  val lambda2: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.hsl(132f, 0.14f, 0.66f), content = lambda1)
  }



  val lambda3: @Composable () -> Unit = {
    VelviNoTheme {
      lambda2()
    }
  }



}
