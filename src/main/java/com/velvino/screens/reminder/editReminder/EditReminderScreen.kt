/*
 * Edits a reminder through EditReminderViewModel, with local UI flags held in remembered state. On
 * entry it loads the user's plants and, for a non-empty reminderId, the stored reminder, which
 * fills the message, the interval and the tags. Tags are added from a modal sheet listing every
 * journal and removed with the icon on each tagged row. The interval comes from an exposed
 * dropdown. Done calls the save action with the current state and then launches the snackbar
 * action that matches adding or updating.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.velvino.common.composables.NameField
import com.velvino.common.modifier.textField
import com.velvino.screens.reminder.notifications.NotificationScheduler
import kotlinx.coroutines.launch

/**
 * Adds a reminder (reminderId "") or edits the stored one: its message, tagged plants and repeat
 * rate. Done saves it, schedules its notification and goes back after the snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditReminderScreen(
    navController: NavController,
    reminderId: String,
    editReminderViewModel: EditReminderViewModel = viewModel()
) {
    // The by delegate reads the value inside composition, so any state change recomposes the
    // screen.
    val editReminderUiState by editReminderViewModel.uiState.collectAsState()
    val storage = editReminderViewModel.storage()
    val context = LocalContext.current
    // Keyed on context, so one scheduler is kept for as long as the context stays the same.
    val notificationScheduler = remember(context) { NotificationScheduler(context) }
    // Used to launch the snackbar action after saving, and handed to the sheet items together with
    // the sheet state.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // repOptions is shared by the interval field and the dropdown content, so both see the same
    // value.
    val repOptions = remember { mutableStateOf("") }
    val isExpanded = remember { mutableStateOf(false) }
    val showTagModal = remember { mutableStateOf(false) }
    // The sheet state is remembered outside the if below, so it survives the sheet being removed
    // and shown again.
    val tagSheetState = rememberModalBottomSheetState()

    // Runs once per reminderId. The journals are always fetched, and a stored reminder is read
    // only when editing. When adding, the inputs stay at the state's defaults.
    LaunchedEffect(reminderId) {
        editReminderViewModel.getJournals()
        if (reminderId.isNotEmpty()) editReminderViewModel.getReminder(reminderId)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ReminderDetailsTitle() },
                navigationIcon = { BackIconContent(navController)() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF738376),
                    navigationIconContentColor = Color.White
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFAEC2B2))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The field is fully controlled. Each edit goes to onMessageChange, and the text shown
            // is read back from the state.
            NameField(
                label = "Message",
                value = editReminderUiState.message,
                onValueChange = editReminderViewModel::onMessageChange,
                modifier = Modifier.textField()
            )
            Button(
                onClick = OpenTagModalAction(showTagModal),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White)
            ) { SelectPlantsLabel() }
            // Only tagged plants are listed here. removeTagFromScreen filters by documentId, so it
            // drops every entry that shares the plant's id.
            editReminderUiState.journalsList.forEach { journal ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(journal.nickName, color = Color.Black, style = MaterialTheme.typography.bodyLarge)
                    IconButton(onClick = { editReminderViewModel.removeTagFromScreen(journal) }) {
                        DeleteTagIcon()
                    }
                }
            }
            SelectRateLabel()
            // The box and the menu read the same isExpanded flag, so a click on the field and a
            // dismiss both act on one state.
            ExposedDropdownMenuBox(
                expanded = isExpanded.value,
                onExpandedChange = { isExpanded.value = it }
            ) {
                // The field content gets the whole state, the box scope, repOptions and
                // isExpanded.
                ReminderIntervalFieldContent(editReminderUiState, this, repOptions, isExpanded)()
                ExposedDropdownMenu(
                    expanded = isExpanded.value,
                    onDismissRequest = CloseIntervalMenuAction(isExpanded)
                ) {
                    // The dropdown content gets the view model, repOptions and isExpanded, the
                    // same repOptions and isExpanded as the field above.
                    with(ReminderSettingsDropdownContent(editReminderViewModel, repOptions, isExpanded)) { invoke() }
                }
            }
            // The save action is called first, and the snackbar coroutine is launched after it
            // returns. An empty reminderId picks the added variant and any other id the updated
            // one. Both variants get navController.
            Button(
                onClick = {
                    ReminderSaveAction(reminderId, editReminderUiState, notificationScheduler, editReminderViewModel)()
                    coroutineScope.launch(
                        block = if (reminderId.isEmpty()) EditReminderAddedSnackbarAction(snackbarHostState, navController)
                        else EditReminderUpdatedSnackbarAction(snackbarHostState, navController)
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376))
            ) { DoneLabel() }
        }
        // The sheet is composed only while showTagModal is true. The same close action serves as
        // the dismiss callback and is also passed to each item.
        if (showTagModal.value) {
            ModalBottomSheet(
                onDismissRequest = CloseTagModalAction(showTagModal),
                sheetState = tagSheetState
            ) {
                // These are all of the user's plants from getJournals, not the tagged ones. The
                // list stays empty until that fetch succeeds.
                val journals = editReminderUiState.journals
                LazyColumn {
                    // Keys and content types are computed per index from the same journals list
                    // used for count.
                    items(
                        count = journals.size,
                        key = TagModalKeyAt(TagModalKeySelector, journals),
                        contentType = TagModalContentTypeAt(TagModalNoKey, journals)
                    ) { index ->
                        with(
                            TagModalJournalItem(
                                journals, storage, editReminderViewModel, coroutineScope, tagSheetState,
                                CloseTagModalAction(showTagModal)
                            )
                        ) { Content(index) }
                    }
                }
            }
        }
    }
}
