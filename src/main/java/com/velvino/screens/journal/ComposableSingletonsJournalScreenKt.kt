package com.velvino.screens.journal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.MoreVert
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
 * Each property holds a composable lambda that captures no state, so one instance can be shared by
 * every call site. The properties are mutable, so reassigning one changes every screen that reads
 * it.
 */
object ComposableSingletonsJournalScreenKt {
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = "Growth Journal",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
    }
    /**
     * This lambda renders nothing. Passing it fills a slot while leaving it visually empty.
     */
    internal var lambda_2: @Composable () -> Unit = {
    }
    /**
     * The arguments are positional, in the order imageVector, contentDescription, modifier, tint.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Menu,
            "Menu",
            Modifier.size(42.dp),
            Color.White
        )
    }
    internal var lambda_4: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            "Open Modal",
            tint = Color.Black
        )
    }
    /**
     * Lambdas with a RowScope receiver can only be passed to slots that supply a Row scope.
     */
    internal var lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * A null contentDescription means accessibility services do not announce this icon.
     */
    internal var lambda_6: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Delete,
            null,
            tint = Color.Gray
        )
    }
    internal var lambda_7: @Composable () -> Unit = {
        Text(
            "Delete Plant?",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
    internal var lambda_8: @Composable () -> Unit = {
        Text(
            "Entries for this plant will be removed and you will no longer track this plant in any reminders.",
            color = Color.Gray,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * This item has no content and only takes up 90 dp of vertical space in the list.
     */
    internal var lambda_9: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.height(90.dp)
        )
    }
    /**
     * This is the same as lambda_9 but 150 dp tall.
     */
    internal var lambda_10: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.height(150.dp)
        )
    }
    internal var lambda_11: @Composable RowScope.() -> Unit = {
        Text(
            "Add an Image",
            color = Color.Red,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    internal var lambda_12: @Composable () -> Unit = {
        Text(
            "Open Camera",
            color = Color.White
        )
    }
    internal var lambda_13: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.AddAPhoto,
            null,
            tint = Color.White
        )
    }
    internal var lambda_14: @Composable () -> Unit = {
        Text(
            "Photo Library",
            color = Color.White
        )
    }
    internal var lambda_15: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.PhotoLibrary,
            null,
            tint = Color.White
        )
    }
    internal var lambda_16: @Composable RowScope.() -> Unit = {
        Text(
            "Add Plant",
            color = Color.White
        )
    }
    internal var lambda_17: @Composable RowScope.() -> Unit = {
        Text(
            "Change Image",
            color = Color.Red,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * Lambdas 18 to 21 match lambdas 12 to 15 but are separate instances, so changing one set
     * leaves the other unchanged.
     */
    internal var lambda_18: @Composable () -> Unit = {
        Text(
            "Open Camera",
            color = Color.White
        )
    }
    internal var lambda_19: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.AddAPhoto,
            null,
            tint = Color.White
        )
    }
    internal var lambda_20: @Composable () -> Unit = {
        Text(
            "Photo Library",
            color = Color.White
        )
    }
    internal var lambda_21: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.PhotoLibrary,
            null,
            tint = Color.White
        )
    }
    internal var lambda_22: @Composable RowScope.() -> Unit = {
        Text(
            "Done",
            color = Color.White
        )
    }
    internal var lambda_23: @Composable RowScope.() -> Unit = {
        Text(
            "View Entries",
            color = Color.Black,
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * This announces "Menu" to accessibility services, the same label as lambda_3, even though it
     * shows a different icon.
     */
    internal var lambda_24: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.MoreVert,
            "Menu",
            tint = Color.Black
        )
    }
    internal var lambda_25: @Composable () -> Unit = {
        Text(
            "Edit",
            color = Color.White
        )
    }
    internal var lambda_26: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit,
            null,
            tint = Color.White
        )
    }
    internal var lambda_27: @Composable () -> Unit = {
        Text(
            "Delete",
            color = Color.White
        )
    }
    internal var lambda_28: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            null,
            tint = Color.White
        )
    }
    /**
     * The arguments are positional, as in lambda_3: a 36 dp icon tinted light gray.
     */
    internal var lambda_29: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Cancel,
            "Cancel",
            Modifier.size(36.dp),
            Color.LightGray
        )
    }
}
