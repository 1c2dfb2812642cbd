/*
 * Supplies fixed Compose content for the reminders screen: the top bar title and icons, the add
 * button icon, the parts of a delete confirmation dialog, and labels and icons for a card's edit
 * and delete menu items. None of the lambdas takes parameters, so what they draw depends only on
 * the ambient theme and content color. Callers pass these vals into composable slots instead of
 * writing new lambdas inline.
 */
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
    /**
     * Typography is read from MaterialTheme when the lambda composes, but the color is fixed
     * white, so the title keeps that color whatever the theme.
     */
    internal val topBarTitle: @Composable () -> Unit = {
        Text(
            text = "Reminders",
            style = MaterialTheme.typography.titleLarge,
            color = Color.White
        )
    }

    /**
     * No tint is given, so Icon falls back to the ambient content color of whatever encloses it;
     * the size is forced to 28 dp instead of Icon's default 24 dp.
     */
    internal val calendarToggleIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CalendarMonth,
            contentDescription = "Calendar Toggle",
            modifier = Modifier.size(28.dp)
        )
    }

    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = "Menu",
            tint = Color.White,
            modifier = Modifier.size(42.dp)
        )
    }

    internal val addReminderIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add Entry",
            tint = Color.Black
        )
    }

    /**
     * Unlike the other vals, this lambda has a RowScope receiver, so it only fits slots typed
     * RowScope.() -> Unit, such as a Material 3 button's content.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it
     * and the dialog's title and text carry the meaning.
     */
    internal val deleteDialogIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = Color.Gray,
        )
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(
            "Delete Reminder?",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
    }

    internal val deleteDialogText: @Composable () -> Unit = {
        Text(
            "Reminder will be permanently removed.",
            style = MaterialTheme.typography.bodyLarge,
            color = Color.Gray
        )
    }

    internal val cardMenuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            contentDescription = "Menu",
            tint = Color.Black
        )
    }

    /**
     * The text and its matching icon are fixed white and ignore the theme, so they are only
     * readable on a dark background.
     */
    internal val editItemText: @Composable () -> Unit = {
        Text("Edit", color = Color.White)
    }

    internal val editItemIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            tint = Color.White
        )
    }

    internal val deleteItemText: @Composable () -> Unit = {
        Text("Delete", color = Color.White)
    }

    internal val deleteItemIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            tint = Color.White
        )
    }
}
