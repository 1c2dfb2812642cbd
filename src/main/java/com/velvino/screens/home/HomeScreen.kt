/*
 * The home screen collects HomeViewModel's state and redraws as the view model's listeners update
 * reminders and journals. The root Storage reference is passed down, and each card and gallery
 * item resolves its own download URLs from it. Deleting runs in three steps: a card records the
 * reminder as selected, the dialog asks for confirmation, and the cleared selection then closes
 * the dialog. Mark as Done writes doneDate, and the reminders listener then filters that reminder
 * out. Navigation uses literal routes that have to match the templates in mainGraph.
 */
package com.velvino.screens.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference
import com.velvino.models.Journals
import com.velvino.screens.reminder.notifications.NotificationScheduler

/**
 * The main graph's start: today's daily reminders with their menus, an Add Reminder button, and a
 * gallery of the user's plants.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    drawerState: DrawerState,
    navController: NavController,
    homeViewModel: HomeViewModel = viewModel()
) {
    // The scope goes to the top-bar actions along with drawerState.
    val coroutineScope = rememberCoroutineScope()
    // The result is a State and is read through .value, so reads inside lambdas see the latest
    // value.
    val homeScreenState = homeViewModel.uiState.collectAsState()
    // This is the root Storage reference; photos are found by child paths under "user_photos/".
    val storage = homeViewModel.storage()
    val context = LocalContext.current
    // Keyed on context, one scheduler is made per context instead of one per recomposition.
    val notificationScheduler = remember(context) { NotificationScheduler(context) }

    // Deletion
    val openDialog = remember { mutableStateOf(false) }
    // isDeleting is shared by the dialog and the DisposableEffect below.
    val isDeleting = remember { mutableStateOf(false) }
    // The view model clears the selection once the reminder is deleted, which closes the dialog.
    LaunchedEffect(homeScreenState.value.selectedReminder) {
        // On first composition the selection is null, so this only resets a closed dialog. If
        // deleting fails, the selection stays and so does the dialog.
        if (homeScreenState.value.selectedReminder == null) openDialog.value = false
    }
    // Keyed on openDialog, the effect is disposed and rerun each time the dialog opens or closes.
    DisposableEffect(openDialog.value) { IsDeletingDisposable(isDeleting) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsHomeScreen.topBarTitle,
                actions = { HomeScreenTopBarActions(coroutineScope, drawerState).invoke(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF738376))
            )
        }
    ) { padding ->
        AnimatedVisibility(visible = openDialog.value) {
            // The helper returns a lambda that takes the AnimatedVisibility scope.
            HomeScreenDialog(openDialog, homeViewModel, notificationScheduler, isDeleting, homeScreenState)(this)
        }

        // The whole column scrolls vertically; the horizontal LazyRow inside it does not conflict
        // with that.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color(0xFFAEC2B2))
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 8.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Today's Reminders",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
                // This literal has to match the route registered for MainNav.EditReminderScreen.
                IconButton(
                    onClick = { navController.navigate("EditReminderScreen") },
                    content = ComposableSingletonsHomeScreen.addReminderIcon
                )
            }

            // The reminders are composed all at once, not lazily. key(documentId) keeps each
            // card's menu state with its reminder when another card drops out of the list.
            homeScreenState.value.reminders.forEach { reminder ->
                key(reminder.documentId) {
                    // Done causes no local removal: the card disappears once the listener sees
                    // doneDate equal to today. In onDelete the selection is set before the dialog
                    // opens, so the dialog acts on this reminder.
                    DailyReminderCard(
                        reminder = reminder,
                        storage = storage,
                        onComplete = { homeViewModel.markAsDone(reminder) },
                        onEdit = { navController.navigate("EditReminderScreen/${reminder.documentId}") },
                        onDelete = {
                            homeViewModel.setSelectedReminder(reminder)
                            OpenDialogAction(openDialog = openDialog)()
                        }
                    )
                }
            }

            Text(
                text = "My Plants",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(16.dp)
            )
            // One read per recomposition, so the count, the key lookups and journals[index] all
            // use the same list.
            val journals = homeScreenState.value.journals
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // key and contentType are built from the same journals list that supplies count.
                items(
                    count = journals.size,
                    key = JournalsGalleryItemKey(key = { (it as Journals).documentId }, items = journals),
                    contentType = JournalsGalleryItemContentType(
                        contentType = JournalsGalleryDefaultContentType,
                        items = journals
                    )
                ) { index ->
                    JournalsGalleryItem(journal = journals[index], storage = storage) {
                        // This literal has to match the "JournalEntriesScreen/{journalId}"
                        // template in mainGraph.
                        navController.navigate("JournalEntriesScreen/${journals[index].documentId}")
                    }
                }
            }
        }
    }
}

/**
 * One plant of the gallery: its picture (resolved under Storage "user_photos/") and nickname.
 */
@Composable
private fun JournalsGalleryItem(journal: Journals, storage: StorageReference, onClick: () -> Unit) {
    // Keyed on the file name, so a changed picture resets the model to "" instead of showing the
    // old image while the new URL loads.
    var imageUri by remember(journal.displayImageUri) { mutableStateOf("") }
    // downloadUrl runs asynchronously, and only success is handled; on failure imageUri stays ""
    // and the gray box remains.
    LaunchedEffect(journal.displayImageUri) {
        storage.child("user_photos/${journal.displayImageUri}").downloadUrl
            .addOnSuccessListener { uri -> imageUri = uri.toString() }
    }
    // Each item has a fixed 96 dp width, so the row keeps even spacing whatever the nickname
    // length.
    Column(
        modifier = Modifier
            .width(96.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the square, and the light gray background shows until a URL arrives.
        AsyncImage(
            model = imageUri,
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.LightGray),
            contentScale = ContentScale.Crop
        )
        // Long nicknames are cut to one line with an ellipsis, so every item keeps the same
        // height.
        Text(text = journal.nickName, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
