/*
 * Holds fixed pieces of the journal entries UI as composable lambdas in one object: top bar title
 * and back icon, the add action, the delete-confirmation dialog parts, and the per-entry menu
 * labels and icons. Each value is built once, when the object is first accessed, and callers pass
 * that same reference into other composables' slots instead of writing a new lambda. None of them
 * keeps state; the only outside input is MaterialTheme typography, read from the theme around the
 * call site.
 */
package com.velvino.screens.journal.entries

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Shared, state-free composable content used by the journal entries screen.
object ComposableSingletonsEntriesScreenKt {
 /**
  * Typography follows the enclosing MaterialTheme when composed, but the colour stays white
  * whatever the theme.
  */
 internal val topBarTitle: @Composable () -> Unit =
  {
   Text(
    text = "Journal Entries", 
    color = Color.White, 
    style = MaterialTheme.typography.titleLarge
   )
   Unit
  }
 
 /**
  * The 42 dp size overrides the icon's default, so this glyph draws larger than the other icons
  * here, which keep the default.
  */
 internal val backIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Rounded.ArrowBack, 
    contentDescription = "Back Button", 
    modifier = Modifier.size(42.dp), 
    tint = Color.White
   )
   Unit
  }
 
 internal val addEntryIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Filled.Add, 
    contentDescription = "Add Entry"
   )
   Unit
  }
 
 /**
  * The RowScope receiver means this lambda can only be invoked where a RowScope is in hand, such
  * as a row-content slot; the body itself never uses the scope.
  */
 internal val cancelButtonText: @Composable RowScope.() -> Unit =
  {
   Text(
    text = "Cancel", 
    color = Color.Red, 
    style = MaterialTheme.typography.bodyLarge
   )
   Unit
  }
 
 /**
  * A null content description marks the icon as decorative, so accessibility services announce
  * nothing for it.
  */
 internal val deleteDialogIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Outlined.Delete, 
    contentDescription = null, 
    tint = Color.Gray
   )
   Unit
  }
 
 internal val deleteDialogTitle: @Composable () -> Unit =
  {
   Text(
    text = "Delete Entry?", 
    textAlign = TextAlign.Center, 
    style = MaterialTheme.typography.titleLarge
   )
   Unit
  }
 
 internal val deleteDialogText: @Composable () -> Unit =
  {
   Text(
    text = "Entry will be permanently removed from this journal ", 
    color = Color.Gray, 
    style = MaterialTheme.typography.bodyLarge
   )
   Unit
  }
 
 internal val viewGalleryIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Rounded.Visibility, 
    contentDescription = "View Gallery", 
    tint = Color.Black
   )
   Unit
  }
 
 internal val entryMenuIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Rounded.MoreVert, 
    contentDescription = "meatballz", 
    tint = Color.Black
   )
   Unit
  }
 
 internal val editItemText: @Composable () -> Unit =
  {
   Text(
    text = "Edit", 
    color = Color.White
   )
   Unit
  }
 
 internal val editItemIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Rounded.Edit, 
    contentDescription = null, 
    tint = Color.White
   )
   Unit
  }
 
 internal val deleteItemText: @Composable () -> Unit =
  {
   Text(
    text = "Delete", 
    color = Color.White
   )
   Unit
  }
 
 /**
  * Like the edit icon, this one has a null description, so only the neighbouring "Delete" text is
  * announced.
  */
 internal val deleteItemIcon: @Composable () -> Unit =
  {
   Icon(
    imageVector = Icons.Rounded.Delete, 
    contentDescription = null, 
    tint = Color.White
   )
   Unit
  }
}
