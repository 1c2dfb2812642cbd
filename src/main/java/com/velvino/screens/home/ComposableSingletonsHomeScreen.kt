package com.velvino.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas used by the home screen.
 */

object ComposableSingletonsHomeScreen {
    // Top app bar title
    internal val topBarTitle: @Composable () -> Unit = {
        Text(
            text = "Home",
            style = MaterialTheme.typography.titleLarge,
            color = Color.White
        )
    }
    
    // Cancel button text
    internal val cancelButtonText: (@Composable RowScope.() -> Unit) = {
        Text(
            text = "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    
    // Dialog icon for delete action
    internal val deleteDialogIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = Color.Gray
        )
    }
    
    // Dialog title for delete confirmation
    internal val deleteDialogTitle: (@Composable () -> Unit) = {
        Text(
            text = "Delete Reminder?",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
    }
    
    // Dialog body text for delete confirmation
    internal val deleteDialogText: (@Composable () -> Unit) = {
        Text(
            text = "Reminder will be permanently removed.",
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Gray
        )
    }
    
    // Add reminder icon
    internal val addReminderIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "Add Reminder",
            modifier = Modifier.size(28.dp),
            tint = Color.Black
        )
    }
    
    // Add reminder icon
    internal val addReminderIconCopy: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "Add Reminder",
            modifier = Modifier.size(28.dp),
            tint = Color.Black
        )
    }

    // Menu button icon
    internal val cardMenuIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "Menu",
            tint = Color.Black
        )
    }
    
    // Menu item text - Mark as Done
    internal val markAsDoneItemText: (@Composable () -> Unit) = {
        Text(
            text = "Mark as Done",
            color = Color.White
        )
    }
    
    // Menu item icon - Done
    internal val markAsDoneItemIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = null,
            tint = Color.White
        )
    }
    
    // Menu item text - Edit
    internal val editItemText: (@Composable () -> Unit) = {
        Text(
            text = "Edit",
            color = Color.White
        )
    }
    
    // Menu item icon - Edit
    internal val editItemIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            tint = Color.White
        )
    }
    
    // Menu item text - Delete
    internal val deleteItemText: (@Composable () -> Unit) = {
        Text(
            text = "Delete",
            color = Color.White
        )
    }
    
    // Menu item icon - Delete
    internal val deleteItemIcon: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            tint = Color.White
        )
    }
}
