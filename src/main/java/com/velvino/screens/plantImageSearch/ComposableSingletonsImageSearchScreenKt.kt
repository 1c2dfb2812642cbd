/*
 * Holds fixed composable lambdas for the plant image search screen: top bar title and icons,
 * button labels, camera and library menu items, and the identified-plants dialog icon and title.
 * Each is a val in an object, so every lambda is built once and the same instance is reused
 * wherever it is passed. Most colors are hard-coded rather than read from the theme. Only the
 * title, label and dialog title text take typography from MaterialTheme.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Eco
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the plant image search screen.
 */
object ComposableSingletonsImageSearchScreenKt {
  internal val topBarTitle: @Composable () -> Unit = {
    Text(
      "Plant Image Search",
      color = Color.White,
      style = MaterialTheme.typography.titleLarge
    )
  }

  /**
   * Emits no UI, so any slot given this lambda renders empty.
   */
  internal val emptyNavigationIcon: @Composable () -> Unit = {
  }

  /**
   * Size 42dp makes the icon larger than the default 24dp. Its content description lets screen
   * readers announce it, since it has no text beside it.
   */
  internal val menuIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Menu,
      contentDescription = "Menu",
      modifier = Modifier.size(42.dp),
      tint = Color.White
    )
  }

  /**
   * The RowScope receiver lets this be passed as row-scoped content, but layout comes from the
   * inner Row, which vertically centers the icon with the label.
   */
  internal val takePhotoButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // The description is null because the text next to it already labels the button.
      Icon(imageVector = Icons.Rounded.AddAPhoto, contentDescription = null, tint =
          Color.White)
      // Puts a fixed 12dp gap between icon and label. The pick-image content below uses the same
      // spacing.
      Spacer(modifier = Modifier.width(12.dp))
      Text(
        "Take a Photo",
        color = Color.White,
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Start
      )
    }
  }

  internal val pickImageButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Icon(imageVector = Icons.Rounded.PhotoLibrary, contentDescription = null, tint =
          Color.White)
      Spacer(modifier = Modifier.width(12.dp))
      Text(
        "Pick an Image",
        color = Color.White,
        style = MaterialTheme.typography.bodyLarge
      )
    }
  }

  /**
   * Text only, with no icon, unlike the take-photo and pick-image contents.
   */
  internal val changeImageButtonText: @Composable RowScope.() -> Unit = {
    Text(
      "Change Image",
      color = Color.White,
      style = MaterialTheme.typography.bodyLarge
    )
  }

  internal val cameraItemText: @Composable () -> Unit = {
    Text("Open Camera", color = Color.White)
  }

  internal val cameraItemIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.AddAPhoto, contentDescription = null, tint =
        Color.White)
  }

  internal val libraryItemText: @Composable () -> Unit = {
    Text("Photo Library", color = Color.White)
  }

  internal val libraryItemIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.PhotoLibrary, contentDescription = null, tint =
        Color.White)
  }

  /**
   * Emits no UI, like emptyNavigationIcon.
   */
  internal val emptyConfirmButton: @Composable () -> Unit = {
  }

  /**
   * Black, not white like the other labels, so it needs a light background behind it.
   */
  internal val closeButtonText: @Composable RowScope.() -> Unit = {
    Text(
      "Close",
      color = Color.Black,
      style = MaterialTheme.typography.bodyLarge
    )
  }

  /**
   * Tinted gray with a null description, so it is only decorative.
   */
  internal val identifiedPlantsDialogIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Eco,
      contentDescription = null,
      tint = Color.Gray
    )
  }

  internal val identifiedPlantsDialogTitle: @Composable () -> Unit = {
    Text(
      "Identified Plants",
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge
    )
  }

  /**
   * At 32dp it is drawn smaller than the 42dp menu icon. It carries a description because no text
   * accompanies it.
   */
  internal val cancelIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Cancel,
      contentDescription = "Cancel",
      modifier = Modifier.size(32.dp),
      tint = Color.White,
    )
  }
}
