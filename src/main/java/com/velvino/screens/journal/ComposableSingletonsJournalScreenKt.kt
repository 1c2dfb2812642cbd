/*
 * Supplies the fixed composable lambdas for the journal screen: its title, icons, button labels,
 * delete-dialog text, sheet and menu items, and list spacers. Each property holds a lambda that
 * reads no outside state, so a caller can pass the same instance into a slot on every
 * recomposition. Properties typed with a RowScope receiver can only be called inside row-scoped
 * content, and those with a LazyItemScope receiver only as lazy list items. The properties are the
 * only shared state, and reassigning one changes what every later reader draws.
 */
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
 * A singleton, so each lambda is created once per process and read through its internal var.
 */
object ComposableSingletonsJournalScreenKt {
    /**
     * The typography is read from MaterialTheme when the lambda runs, so it follows whatever theme
     * encloses the caller, while the color stays fixed white.
     */
    internal var topBarTitle: @Composable () -> Unit = {
        Text(
            text = "Growth Journal",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
    }
    /**
     * Draws nothing, which lets a caller fill a required slot with a value that leaves it visibly
     * blank.
     */
    internal var emptyNavigationIcon: @Composable () -> Unit = {
    }
    /**
     * The arguments are positional in the order image, content description, modifier and tint,
     * giving a 42 dp white icon announced as "Menu".
     */
    internal var menuIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Menu,
            "Menu",
            Modifier.size(42.dp),
            Color.White
        )
    }
    /**
     * Screen readers announce this icon as "Open Modal", its content description, and it is tinted
     * black.
     */
    internal var addPlantIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            "Open Modal",
            tint = Color.Black
        )
    }
    /**
     * The RowScope receiver limits this label to row-scoped slots such as button content; it is
     * drawn red in bodyLarge.
     */
    internal var cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            color = Color.Red,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * The null content description makes the icon decorative, so accessibility services skip it
     * and rely on the dialog text.
     */
    internal var deleteDialogIcon: @Composable () -> Unit = {
        Icon(
            Icons.Outlined.Delete,
            null,
            tint = Color.Gray
        )
    }
    /**
     * The centering applies within the Text's own bounds, not the dialog's.
     */
    internal var deleteDialogTitle: @Composable () -> Unit = {
        Text(
            "Delete Plant?",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
    }
    /**
     * Shown as gray body text under the title to explain the cost of deleting.
     */
    internal var deleteDialogText: @Composable () -> Unit = {
        Text(
            "Entries for this plant will be removed and you will no longer track this plant in any reminders.",
            color = Color.Gray,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * An empty 90 dp Box used as a list item, which pushes the first real entry 90 dp down.
     */
    internal var listTopSpacer: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.height(90.dp)
        )
    }
    /**
     * This is the same as listTopSpacer but 150 dp tall.
     */
    internal var listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Box(
            Modifier.height(150.dp)
        )
    }
    /**
     * Red bodyLarge text aligned to the start of its own bounds.
     */
    internal var addImageButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Add an Image",
            color = Color.Red,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * White label for the add sheet's camera item.
     */
    internal var addSheetCameraItemText: @Composable () -> Unit = {
        Text(
            "Open Camera",
            color = Color.White
        )
    }
    /**
     * Decorative camera icon paired with the label above.
     */
    internal var addSheetCameraItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.AddAPhoto,
            null,
            tint = Color.White
        )
    }
    /**
     * White label for the add sheet's library item.
     */
    internal var addSheetLibraryItemText: @Composable () -> Unit = {
        Text(
            "Photo Library",
            color = Color.White
        )
    }
    /**
     * Decorative library icon paired with the label above.
     */
    internal var addSheetLibraryItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.PhotoLibrary,
            null,
            tint = Color.White
        )
    }
    /**
     * Plain white label, with no typography style set.
     */
    internal var addPlantButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Add Plant",
            color = Color.White
        )
    }
    /**
     * Uses the same color, alignment and style as addImageButtonText, with different wording.
     */
    internal var changeImageButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Change Image",
            color = Color.Red,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
    /**
     * The edit sheet's menu items match the add sheet's but are separate instances, so changing one
     * set leaves the other unchanged.
     */
    internal var editSheetCameraItemText: @Composable () -> Unit = {
        Text(
            "Open Camera",
            color = Color.White
        )
    }
    /**
     * Decorative camera icon for the edit sheet.
     */
    internal var editSheetCameraItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.AddAPhoto,
            null,
            tint = Color.White
        )
    }
    /**
     * White library label for the edit sheet.
     */
    internal var editSheetLibraryItemText: @Composable () -> Unit = {
        Text(
            "Photo Library",
            color = Color.White
        )
    }
    /**
     * Decorative library icon for the edit sheet.
     */
    internal var editSheetLibraryItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.PhotoLibrary,
            null,
            tint = Color.White
        )
    }
    /**
     * Plain white label, styled like addPlantButtonText.
     */
    internal var doneButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Done",
            color = Color.White
        )
    }
    /**
     * The only button label here drawn black, in labelLarge.
     */
    internal var viewEntriesButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "View Entries",
            color = Color.Black,
            style = MaterialTheme.typography.labelLarge
        )
    }
    /**
     * This announces "Menu" to accessibility services, the same label as menuIcon, even though it
     * shows a different icon.
     */
    internal var cardMenuIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.MoreVert,
            "Menu",
            tint = Color.Black
        )
    }
    /**
     * White label for the card menu's edit item.
     */
    internal var editItemText: @Composable () -> Unit = {
        Text(
            "Edit",
            color = Color.White
        )
    }
    /**
     * Decorative edit icon beside the label above.
     */
    internal var editItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit,
            null,
            tint = Color.White
        )
    }
    /**
     * White label for the card menu's delete item.
     */
    internal var deleteItemText: @Composable () -> Unit = {
        Text(
            "Delete",
            color = Color.White
        )
    }
    /**
     * Uses the rounded Delete icon, unlike deleteDialogIcon, which uses the outlined one.
     */
    internal var deleteItemIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            null,
            tint = Color.White
        )
    }
    /**
     * The arguments are positional, as in menuIcon: a 36 dp icon tinted light gray.
     */
    internal var deleteImageIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Cancel,
            "Cancel",
            Modifier.size(36.dp),
            Color.LightGray
        )
    }
}
