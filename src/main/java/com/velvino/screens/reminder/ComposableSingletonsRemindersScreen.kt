package com.velvino.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Menu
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
 * The screen's content lambdas. Object vals are initialized once, so every caller shares the same
 * lambda instance across recompositions.
 */
internal object ComposableSingletonsRemindersScreen {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = "Reminders",
            style = MaterialTheme.typography.titleLarge,
            color = Color.White
        )
    }

    /**
     * No tint is given, so the icon takes the content color supplied by whatever composable encloses
     * it.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CalendarMonth,
            contentDescription = "Calendar Toggle",
            modifier = Modifier.size(28.dp)
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = "Menu",
            tint = Color.White,
            modifier = Modifier.size(42.dp)
        )
    }

    internal val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add Entry",
            tint = Color.Black
        )
    }

    /**
     * The RowScope receiver means this can only be passed to a slot typed RowScope.() -> Unit, such as
     * a Material3 button's content. Plain () -> Unit slots won't accept it.
     */
    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * A null contentDescription makes accessibility services skip this icon, so it announces nothing
     * on its own.
     */
    internal val lambda6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = Color.Gray,
        )
    }

    internal val lambda7: @Composable () -> Unit = {
        Text(
            "Delete Reminder?",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
    }

    internal val lambda8: @Composable () -> Unit = {
        Text(
            "Reminder will be permanently removed.",
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Gray
        )
    }

    internal val lambda9: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "Menu",
            tint = Color.Black
        )
    }

    internal val lambda10: @Composable () -> Unit = {
        Text("Edit", color = Color.White)
    }

    /**
     * The description is null, so screen readers skip this icon.
     */
    internal val lambda11: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            tint = Color.White
        )
    }

    internal val lambda12: @Composable () -> Unit = {
        Text("Delete", color = Color.White)
    }

    internal val lambda13: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            tint = Color.White
        )
    }
}
