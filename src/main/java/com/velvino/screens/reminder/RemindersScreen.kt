/*
 * Lists the user's reminders from RemindersViewModel and hosts the delete dialog. A card's Delete
 * item selects its reminder and sets openDialog, which shows the dialog, and the dialog's confirm
 * button is built from the view model, the notification scheduler and isDeleting. The dialog
 * closes itself through a LaunchedEffect once the selection turns null, which deleteReminder does
 * after Firestore confirms the removal. The floating button leads to the edit screen, and the top
 * bar holds the calendar toggle and the drawer action.
 */
package com.velvino.screens.reminder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.velvino.screens.reminder.notifications.NotificationScheduler

/**
 * The user's reminders, with a button to add one and a dialog to delete the one picked in a
 * card's menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemindersScreen(
    drawerState: DrawerState,
    navController: NavController,
    remindersViewModel: RemindersViewModel = viewModel()
) {
    // The scope is tied to this composition and handed to the drawer action with drawerState.
    // DrawerState's open and close are suspend functions, so a click handler needs a scope to call
    // them.
    val coroutineScope = rememberCoroutineScope()
    val remindersUiState = remindersViewModel.uiState.collectAsState()
    // A single storage reference is taken here and passed to every card.
    val storage = remindersViewModel.storage()
    val context = LocalContext.current
    // Keyed on context, so a new scheduler is built only when the context changes, not on every
    // recomposition.
    val notificationScheduler = remember(context) { NotificationScheduler(context) }

    // openDialog drives the dialog's visibility. isDeleting is shared by the confirm button and
    // the dispose effect below. toggleCalendar belongs to the calendar icon.
    val openDialog = remember { mutableStateOf(false) }
    val isDeleting = remember { mutableStateOf(false) }
    val toggleCalendar = remember { mutableStateOf(false) }

    // Keyed on openDialog.value: each time the dialog opens or closes, the previous effect is
    // disposed and a new one is created.
    DisposableEffect(openDialog.value) { RemindersScreenDispose(isDeleting) }
    // The delete clears the selection once the document is gone; the dialog closes then.
    LaunchedEffect(remindersUiState.value.selectedReminder) {
        // Only a null selection closes the dialog. If a delete fails, the selection stays set and
        // the dialog stays open. The effect also runs on first composition, when the selection is
        // null, and then it only sets an already false flag.
        if (remindersUiState.value.selectedReminder == null) openDialog.value = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsRemindersScreen.topBarTitle,
                navigationIcon = { CalendarToggleIcon(toggleCalendar)() },
                actions = { DrawerNavigationIcon(coroutineScope, drawerState)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF738376))
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = NavigateToEditReminder(navController),
                content = ComposableSingletonsRemindersScreen.addReminderIcon
            )
        }
    ) { padding ->
        AnimatedVisibility(visible = openDialog.value) {
            // Dismissing by a tap outside or by back goes through CloseDeleteDialog, and the
            // selection is not cleared.
            AlertDialog(
                onDismissRequest = CloseDeleteDialog(openDialog),
                confirmButton = {
                    DeleteButton(remindersViewModel, notificationScheduler, isDeleting, remindersUiState)()
                },
                dismissButton = { CloseDialogButton(openDialog)() },
                icon = ComposableSingletonsRemindersScreen.deleteDialogIcon,
                title = ComposableSingletonsRemindersScreen.deleteDialogTitle,
                text = ComposableSingletonsRemindersScreen.deleteDialogText,
                containerColor = Color.White
            )
        }
        // Every snapshot from the view model replaces this list and recomposes the column.
        val reminders = remindersUiState.value.reminders
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize().background(Color(0xFFAEC2B2))
        ) {
            // Keys and content types are computed per index from the same reminders list used for
            // count, so they stay aligned with the items.
            items(
                count = reminders.size,
                key = ItemKey(ReminderDocumentIdKey, reminders),
                contentType = ItemContentType(NullContentType, reminders)
            ) { index ->
                ReminderItemContent(
                    reminders, storage, remindersViewModel, { openDialog.value = true }, 0, navController
                )(this, index)
            }
        }
    }
}
