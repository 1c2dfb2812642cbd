/*
 * Holds fixed composable lambdas for an edit-entry screen's top bar, photo-source menu items and
 * buttons, each created once as an object property so every caller reuses the same instance across
 * recompositions.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 *  Static composable lambdas used by EditEntryScreen
 */

@Suppress("ObjectPropertyName")
object ComposableSingletonsEditEntryScreenKt
{
    // The titleLarge style is read from MaterialTheme when the lambda runs, so it follows
    // whichever theme encloses the call site.
    internal val topBarTitle: @Composable () -> Unit = { Text("Details", color = Color.White, style = MaterialTheme.typography.titleLarge) }

    // The 42 dp modifier overrides the icon's default size, and the description string is what
    // accessibility services announce.
    internal val backIcon: @Composable () -> Unit = { Icon(Icons.Rounded.ArrowBack, "Back Button", modifier = Modifier.size(42.dp), tint = Color.White) }

    // The RowScope receiver matches the content slot of Material buttons, so this lambda can be
    // passed directly as button content.
    internal val addImageButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = "Add Image", color = Color.Red, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
    }

    internal val cameraItemText: @Composable () -> Unit = { Text("Open Camera", color = Color.White) }

    // A null content description makes accessibility services skip this icon.
    internal val cameraItemIcon: @Composable () -> Unit = { Icon(Icons.Rounded.AddAPhoto, contentDescription = null, tint = Color.White) }

    internal val libraryItemText: @Composable () -> Unit = { Text("Photo Library", color = Color.White) }

    internal val libraryItemIcon: @Composable () -> Unit = { Icon(Icons.Rounded.PhotoLibrary, contentDescription = null, tint = Color.White) }

    // Shares the RowScope receiver for use as button content.
    internal val doneButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = "Done", color = Color.White)
    }

    internal val deleteImageIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Cancel, "Cancel", modifier = Modifier.size(28.dp), tint = Color.White) }
}
