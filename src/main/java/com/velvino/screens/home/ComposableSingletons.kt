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
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Home",
            style = MaterialTheme.typography.titleLarge,
            color = Color.White
        )
    }
    
    // Cancel button text
    internal val lambda_2: (@Composable RowScope.() -> Unit) = {
        Text(
            text = "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    
    // Dialog icon for delete action
    internal val lambda_3: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = Color.Gray
        )
    }
    
    // Dialog title for delete confirmation
    internal val lambda_4: (@Composable () -> Unit) = {
        Text(
            text = "Delete Reminder?",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
    }
    
    // Dialog body text for delete confirmation
    internal val lambda_5: (@Composable () -> Unit) = {
        Text(
            text = "Reminder will be permanently removed.",
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Gray
        )
    }
    
    // Add reminder icon
    internal val lambda_6: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "Add Reminder",
            modifier = Modifier.size(28.dp),
            tint = Color.Black
        )
    }
    
    // Add reminder icon
    internal val lambda_7: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "Add Reminder",
            modifier = Modifier.size(28.dp),
            tint = Color.Black
        )
    }

    // Menu button icon
    internal val lambda_8: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "Menu",
            tint = Color.Black
        )
    }
    
    // Menu item text - Mark as Done
    internal val lambda_9: (@Composable () -> Unit) = {
        Text(
            text = "Mark as Done",
            color = Color.White
        )
    }
    
    // Menu item icon - Done
    internal val lambda_10: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = null,
            tint = Color.White
        )
    }
    
    // Menu item text - Edit
    internal val lambda_11: (@Composable () -> Unit) = {
        Text(
            text = "Edit",
            color = Color.White
        )
    }
    
    // Menu item icon - Edit
    internal val lambda_12: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            tint = Color.White
        )
    }
    
    // Menu item text - Delete
    internal val lambda_13: (@Composable () -> Unit) = {
        Text(
            text = "Delete",
            color = Color.White
        )
    }
    
    // Menu item icon - Delete
    internal val lambda_14: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            tint = Color.White
        )
    }
}
