package com.velvino.screens.journal

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.velvino.backend.Camera.CameraScreen
import com.velvino.backend.Camera.Permissions
import com.velvino.screens.Screen
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import kotlinx.coroutines.launch

// Journal list screen with the add and edit sheets, camera capture and the delete confirmation.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JournalScreen(
    drawerState: DrawerState,
    navController: NavController,
    openModal: String,
    model: JournalsViewModel = viewModel()
){
    val coroutineScope  = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // uiState follows the view model's flow, and every emission recomposes the screen.
    val uiState by model.uiState.collectAsState()
    val storage = model.storage()

    val snackbarHostState = remember { SnackbarHostState() }

    // The add and edit sheets have separate visibility flags and sheet states, so each keeps its
    // own open state.
    val showAddModal = remember { mutableStateOf(false) }
    val addSheetState = rememberModalBottomSheetState()

    val showEditModal = remember { mutableStateOf(false) }
    val editSheetState = rememberModalBottomSheetState()

    val isCameraVisible = remember { mutableStateOf(false) }
    // The cast throws if the composition's context is not a ComponentActivity itself.
    val activity = LocalContext.current as ComponentActivity

    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")
            model.addImage(uri.toString())
            // This reads uiState when the callback runs. Whether it already reflects addImage
            // depends on when the view model updates its state.
            Log.d("Journal View Model", "Selected URI: ${uiState.displayImageUri}")

        } else {
            // uri is always null in this branch, which means the picker closed without a
            // selection.
            Log.d("PhotoPicker", "Selected URI: $uri")

        }
    }

    // Permissions
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            isCameraVisible.value = true
        }
    }
    // This is remembered with no keys, so Permissions keeps the activity and launcher from the
    // first composition.
    val permissions = remember {
        // The camera can open from either path: this callback reporting granted, or the launcher
        // result above.
        Permissions(activity,cameraPermissionLauncher){ granted ->
            if (granted) {
                isCameraVisible.value = true
            }
        }
    }



    // The Unit key runs this each time the screen enters composition. Each time, it reloads the
    // journals and, if openModal is still "true", reopens the add sheet. Any other openModal value
    // leaves the sheet closed.
    LaunchedEffect(Unit) {
        model.getJournals()
        // Control add journal from other pages
        if(openModal == "true")
            showAddModal.value = true
    }

    // Deletion
    val isDeleting = remember { mutableStateOf(false) }
    val openDialog = remember { mutableStateOf(false) }
    // This restarts whenever deleteStatus changes. An empty status means there is nothing to
    // report. The success text is compared literally. Any other non-empty value is shown as the
    // error message.
    LaunchedEffect(uiState.deleteStatus) {
        // Show snackbar when status changes
        if (uiState.deleteStatus == "Successfully Deleted"){
            // On success the status is cleared first, so the dialog closes before the snackbar
            // appears.
            model.resetDeleteStatus()
            openDialog.value = false
            snackbarHostState.showSnackbar("Deleted successfully!")
        }
        else if (uiState.deleteStatus.isNotEmpty()){
            // showSnackbar suspends until the snackbar is dismissed. The error status therefore
            // stays set while it is visible and is cleared afterwards.
            snackbarHostState.showSnackbar(uiState.deleteStatus)
            model.resetDeleteStatus()
        }
    }

    // This is keyed on openDialog, so every change of it, and leaving the screen, clears
    // isDeleting. A spinner from one delete never carries into the next time the dialog opens.
    DisposableEffect(openDialog.value) {
        onDispose {
            isDeleting.value = false
        }
    }

    // While the camera is open it replaces the whole Scaffold. The add and edit flags are
    // remembered above this branch and are not cleared, so an open sheet shows again once the
    // camera closes.
    if(isCameraVisible.value){
        CameraScreen(
            onClose = { isCameraVisible.value = false },
            onPhotoSaved = { uri ->
                // Store the captured photo's uri
                model.addImage(uri.toString())
                Log.d("Journal View Model", "Camera URI: ${uiState.displayImageUri}")

                isCameraVisible.value = false
            }
        )
    }
    else {
        Scaffold (
            modifier = Modifier,
            topBar = {
                TopAppBar(
                    title = {
                        Text("Journal Entries")
                    },
                    navigationIcon = {},
                    actions = {
                        IconButton(onClick = {
                            coroutineScope.launch {
                                // This toggles the drawer. A closed drawer opens, and any other
                                // state closes it.
                                drawerState.apply {
                                    if (isClosed) open() else close()
                                }
                            }
                        }) {
                            Icon(
                                imageVector = Icons.Default.Menu,
                                contentDescription = "Toggle drawer"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(0xFF738376)
                    )
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = {
                    showAddModal.value = true
                },
                shape = RoundedCornerShape(12.dp),
                containerColor = Color.hsl(0f,0f,0.9f)
                ){
                    Icon(Icons.Filled.Add, "Add button")
                }
            }
        ) { padding ->

            if (showAddModal.value) {
                AddPlantModal(
                    storage = storage,
                    permissions = permissions,
                    pickMedia = pickMedia,
                    uiState = uiState,
                    model = model,
                    sheetState = addSheetState,
                    onDismiss = {
                        showAddModal.value = false
                    },
                    onCameraToggle = {
                        isCameraVisible.value = true
                    },
                    onSaved = {
                        coroutineScope.launch {
                            // Scroll back to top
                            listState.animateScrollToItem(index = 0)
                        }
                    })
            }

            // The edit sheet relies on the model inputs loaded by the edit button below, not on
            // any journal passed in.
            if (showEditModal.value) {
                EditPlantModal(
                    storage = storage,
                    permissions = permissions,
                    pickMedia = pickMedia,
                    uiState = uiState,
                    model = model,
                    sheetState = editSheetState,
                    onDismiss = {
                        showEditModal.value = false
                    }
                    ,
                    onCameraToggle = {
                        isCameraVisible.value = true
                    }
                )
            }

            AnimatedVisibility(
                visible = openDialog.value,
                content = {
                    AlertDialog(
                        onDismissRequest = { openDialog.value = false },
                        confirmButton = {
                            Button(
                                onClick = {
                                    model.deleteJournal()
                                    openDialog.value = false
                                    isDeleting.value = true
                                }
                            ) {
                                // isDeleting is only set in the same click that closes the dialog,
                                // and the key change above then clears it again.
                                if (isDeleting.value) {
                                    CircularProgressIndicator()
                                } else {
                                    Text("Confirm")
                                }
                            }
                        },
                        dismissButton = {
                            TextButton(
                                onClick = { openDialog.value = false }
                            ) {
                                Text("Dismiss")
                            }
                        },
                        title = { Text("Attention") },
                        text = { Text("Are you sure you want to delete this journal entry? This action cannot be undone") }
                    )
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color(0xFFAEC2B2))

            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Items have no key, so rows are matched by position when the list changes.
                    itemsIndexed(uiState.journals) {index, journal ->
                        Card (
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = Color(0xFFF0F1EE)
                            ),
                            onClick = {
                                navController.navigate(
                                    route = Screen.JournalDetail.route
                                            + "/${journal.journalID}"
                                )
                            }
                        ) {
                            Row(
                                modifier = Modifier.wrapContentHeight()
                            ) {
                                // image on the left
                                if (journal.title != "") {
                                    // The image path is built only from the journal's userID and
                                    // journalID, with the fixed name "image".
                                    val imageUri = "images/${journal.userID}/${journal.journalID}/image"
                                    CoilImage(
                                        imageModel = { "gs://$storage/$imageUri" },
                                        imageOptions = ImageOptions(
                                            contentScale = ContentScale.Crop,
                                            alignment = Alignment.Companion.Center,

                                            ),
                                        loading = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize(),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // The spinner fills the image slot while the image
                                                // loads. On failure nothing is drawn, so no
                                                // placeholder appears.
                                                CircularProgressIndicator(color = Color(0xFF9bcba2))
                                            }
                                        },
                                        failure = {
                                        }, modifier = Modifier
                                            .fillMaxWidth(0.35f)
                                    )
                                }
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(8.dp)
                                ) {
                                    // Title
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.Top,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        // The title takes weight 1 so it wraps within the row. It
                                        // is limited to two lines.
                                        Text(
                                            text = journal.title,
                                            style = MaterialTheme.typography.headlineSmall,
                                            fontWeight = FontWeight(700),
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(bottom = 8.dp)
                                        )
                                    }
                                    // The date and content have fixed heights, so cards keep the
                                    // same layout however short the text is.
                                    Text(
                                        text = journal.getDateString(),
                                        style = MaterialTheme.typography.bodySmall,
                                        modifier = Modifier.height(20.dp)
                                    )
                                    // Long content is cut to three lines with an ellipsis inside
                                    // the 67dp box.
                                    Text(
                                        text = journal.content,
                                        style = MaterialTheme.typography.bodyMedium,
                                        maxLines = 3,
                                        overflow = TextOverflow.Ellipsis,
                                        modifier = Modifier
                                            .height(67.dp)
                                    )
                                    // The mood rating and the spacer both take weight 1, so they
                                    // share the width left by the buttons equally.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 8.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Bottom,
                                    ) {
                                        // Mood ratings
                                        MoodRating(
                                            longerLabel = false,
                                            moodRating = journal.mood,
                                            onRatingChanged = {
                                            },
                                            enabled = false,
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .weight(1f),
                                        )
                                        // This pushes the Read More, edit and delete buttons
                                        // toward the right of the row.
                                        Spacer(modifier = Modifier.weight(1f))
                                        Button (
                                            onClick = {
                                                navController.navigate(
                                                    route = Screen.JournalDetail.route
                                                            + "/${journal.journalID}"
                                                )
                                            },
                                        ) {
                                            Text("Read More")
                                        }
                                        // All of these writes happen in one click, before the next
                                        // recomposition. The edit sheet opening on this flag
                                        // therefore already sees this journal's title, content,
                                        // mood and id.
                                        IconButton(
                                            onClick = {
                                                showEditModal.value = true
                                                // Update view model with current values
                                                model.updateInput(0, journal.title)
                                                model.updateInput(1, journal.content)
                                                model.setMood(journal.mood)
                                                model.setSelectedJournal(journal.journalID)

                                            }
                                        ) {
                                            Icon(
                                                Icons.Default.Edit,
                                                contentDescription = "Edit"
                                            )
                                        }
                                        // The entry is selected before the dialog opens, so
                                        // deleteJournal on Confirm acts on this journal.
                                        IconButton(
                                            onClick = {
                                                model.setSelectedJournal(journal.journalID)
                                                openDialog.value = true
                                            }
                                        ) {
                                            Icon(
                                                Icons.Default.Delete,
                                                contentDescription = "Delete"

                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    }
}
