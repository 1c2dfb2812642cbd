/*
 * Lists the entries of one plant journal. EntriesViewModel loads them for journalId, each entry
 * becomes a card, and the floating button opens the edit screen to add a new entry. Deleting runs
 * through state shared by the screen, its cards and the dialog. A card's options click sets
 * selectedEntry, Delete raises openDialog, and the dialog stays up until the view model reports a
 * non-empty deleteStatus. The screen then logs that status, closes the dialog and resets the
 * status.
 */
package com.velvino.screens.journal.entries

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.firebase.storage.StorageReference
import com.velvino.models.Entries
import com.velvino.screens.journal.gallery.GalleryImage

// The entries of one plant journal: add through the button, edit or delete through each card's menu.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntriesScreen(
    navController: NavController,
    journalId: String,
    entriesViewModel: EntriesViewModel = viewModel()
) {
    // This is a State object rather than a delegate, so every read below goes through .value.
    val entriesUiState = entriesViewModel.uiState.collectAsState()
    val openDialog = remember { mutableStateOf(false) }
    // isDeleting is shared with the confirmation dialog, and the effect below clears it.
    val isDeleting = remember { mutableStateOf(false) }
    // Starts as an empty Entries until a card's options click replaces it.
    val selectedEntry = remember { mutableStateOf(Entries()) }

    // Fetches again only when journalId changes, not on recomposition.
    LaunchedEffect(journalId) {
        entriesViewModel.getEntries(journalId)
    }

    // Confirm leaves the dialog open; it closes once the view model reports how the delete went.
    LaunchedEffect(entriesUiState.value.deleteStatus) {
        // The status is reset to "" so that the same message reported by two deletes in a row
        // still changes the key and runs this effect again.
        if (entriesUiState.value.deleteStatus.isNotEmpty()) {
            Log.d("Entries Screen", entriesUiState.value.deleteStatus)
            openDialog.value = false
            entriesViewModel.resetDeleteStatus()
        }
    }

    // The effect is disposed and restarted each time openDialog flips, and when the screen leaves
    // composition. What ResetDeletingOnDispose returns runs at those points.
    DisposableEffect(openDialog.value) {
        ResetDeletingOnDispose(isDeleting)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsEntriesScreenKt.topBarTitle,
                navigationIcon = { NavBackIcon(navController) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF738376)
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = NavigateToEditEntries(navController, journalId),
                shape = RoundedCornerShape(12.dp),
                containerColor = Color.hsl(0f, 0f, 0.9f),
                content = ComposableSingletonsEntriesScreenKt.addEntryIcon
            )
        }
    ) { padding ->
        AnimatedVisibility(
            visible = openDialog.value,
            content = { EntriesScreenAlertDialog(openDialog, entriesViewModel, journalId, isDeleting)(this) }
        )
        // The list is built from the collected state and the shared dialog and selection holders,
        // so a card can select its entry and open the dialog.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFAEC2B2))
                .padding(padding),
            content = EntriesListContent(entriesUiState, entriesViewModel, navController, openDialog, selectedEntry)
        )
    }
}

// One entry: its first image, its temperature, a gallery button and the Edit/Delete menu.
@Composable
fun EntryItem(
    storage: StorageReference,
    entry: Entries,
    onItemClick: () -> Unit,
    onItemEdit: () -> Unit,
    onItemDelete: () -> Unit,
    navController: NavController
) {
    // Each card has its own menu flag, so opening one card's menu leaves the others closed.
    val expanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF738376))
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the first image is shown, and only if it has a "value". Otherwise both the
            // thumbnail box and the spacer are skipped, so the temperature starts at the card's
            // padding.
            entry.imageList.firstOrNull()?.get("value")?.let { path ->
                Box(modifier = Modifier.size(64.dp)) {
                    // The path is the stored file name that GalleryImage receives along with the
                    // Storage root.
                    GalleryImage(path, storage)
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            EntryTemperatureText(entry)()
            // The weighted spacer takes the leftover width and pushes both buttons to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // The gallery route uses the entry's own journalId and documentId, not the screen's
            // parameters.
            IconButton(
                onClick = EntryGalleryNavigation(navController, entry.journalId, entry.documentId),
                content = ComposableSingletonsEntriesScreenKt.viewGalleryIcon
            )
            // The options click selects this entry before the menu opens, so Delete acts on it.
            Box {
                IconButton(
                    onClick = EntryOptionsClick(onItemClick, expanded),
                    content = ComposableSingletonsEntriesScreenKt.entryMenuIcon
                )
                // The menu's Edit and Delete items call the callbacks the list passed in for this
                // entry.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = EntryMenuDismiss(expanded),
                    containerColor = Color(0xFF738376),
                    content = { EntryDropdownMenuContent(expanded, onItemEdit, onItemDelete)(this) }
                )
            }
        }
    }
}
