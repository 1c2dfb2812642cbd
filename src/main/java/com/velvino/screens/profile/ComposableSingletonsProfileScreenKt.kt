/*
 * Holds the profile screen's fixed titles, icons and button labels as top-level composable
 * lambdas. Each is created once when the file's values are initialized and then reused wherever it
 * is passed. Plain lambdas fill ordinary slots, while those with a RowScope receiver fit content
 * slots that lay out in a row.
 */
package com.velvino.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Color is fixed to white rather than read from the color scheme, so only the type style follows
 * MaterialTheme.
 */
val profileTitle: @Composable () -> Unit = {
    Text(
        "Profile",
        color = Color.White,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Emits nothing, for a slot that needs a composable but should show nothing there.
 */
val emptyNavigationIcon: @Composable () -> Unit = {
    // No-op
}

val menuIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Menu, "Menu",
        Modifier.size(42.dp),
        Color.White
    )
}

/**
 * The RowScope receiver lets this be passed as Row-based content such as a Material3 button's; the
 * body itself never uses the scope.
 */
val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "Cancel",
        color = Color.Red,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * A null contentDescription makes accessibility services treat the icon as decorative and skip it.
 */
val deleteDialogIcon: @Composable () -> Unit = {
    Icon(
        Icons.Outlined.Delete,
        contentDescription = null,
        tint = Color.Gray
    )
}

val deleteDialogTitle: @Composable () -> Unit = {
    Text(
        "Delete Account?",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
}

val deleteDialogText: @Composable () -> Unit = {
    Text(
        "All your data will be lost.",
        color = Color.Gray,
        style = MaterialTheme.typography.bodyLarge
    )
}

val editPictureIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Edit,
        "Cancel",
        Modifier.size(22.dp),
        Color.White
    )
}

val cameraItemText: @Composable () -> Unit = {
    Text("Open Camera", color = Color.White)
}

/**
 * Like the other menu item icons, it has no content description, so the menu items' text is what
 * accessibility services read.
 */
val cameraItemIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.AddAPhoto,
        contentDescription = null,
        tint = Color.White
    )
}

val libraryItemText: @Composable () -> Unit = {
    Text("Photo Library", color = Color.White)
}

val libraryItemIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.PhotoLibrary,
        contentDescription = null,
        tint = Color.White
    )
}

val removePictureItemText: @Composable () -> Unit = {
    Text("Remove Picture", color = Color.White)
}

val removePictureItemIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Delete,
        contentDescription = null,
        tint = Color.White
    )
}

/**
 * Same RowScope shape as the cancel label, so either can go into a row-based button slot.
 */
val deleteAccountButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "Delete Account",
        color = Color.White,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * Adds 2 dp on the start and end sides, widening the label's space within its row.
 */
val saveChangesButtonText: @Composable RowScope.() -> Unit = {
    Text(
        "Save Changes",
        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.bodyLarge
    )
}
