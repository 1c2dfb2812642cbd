package com.velvino.screens.journal

import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference
import com.velvino.backend.Camera.CameraScreen
import com.velvino.backend.Camera.Permissions
import com.velvino.common.composables.NameField
import com.velvino.common.modifier.textField
import com.velvino.models.Journals
import com.velvino.ui.theme.robotoFamily
import java.util.Locale
import kotlinx.coroutines.launch
import org.ocpsoft.prettytime.PrettyTime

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
    val journalsUiState = model.uiState.collectAsState()
    val uiState by journalsUiState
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
            // On success the dialog closes before the snackbar appears. The status is cleared only
            // once the snackbar is gone: clearing it changes this effect's key, which would cancel
            // the snackbar at once.
            openDialog.value = false
            snackbarHostState.showSnackbar("Deleted successfully!")
            model.resetDeleteStatus()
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
                    title = ComposableSingletonsJournalScreenKt.topBarTitle,
                    navigationIcon = ComposableSingletonsJournalScreenKt.emptyNavigationIcon,
                    actions = {
                        DrawerNavigationIcon(coroutineScope, drawerState).invoke(this)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(0xFF738376)
                    )
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = {
                FloatingActionButton(
                    onClick = ShowAddModalOnClick(showAddModal),
                shape = RoundedCornerShape(12.dp),
                containerColor = Color.hsl(0f,0f,0.9f)
                ){
                    ComposableSingletonsJournalScreenKt.addPlantIcon()
                }
            }
        ) { padding ->

            if (showAddModal.value) {
                AddPlantModal(
                    storage = storage,
                    permissions = permissions,
                    pickMedia = pickMedia,
                    journalsUiState = uiState,
                    journalsViewModel = model,
                    addSheetState = addSheetState,
                    dismissModal = {
                        showAddModal.value = false
                    },
                    showCamera = {
                        isCameraVisible.value = true
                    },
                    scrollToTop = {
                        coroutineScope.launch {
                            // Scroll back to top
                            listState.animateScrollToItem(index = 0)
                        }
                    })
            }

            // The edit sheet relies on the model inputs loaded by the card menu's Edit item, not on
            // any journal passed in.
            if (showEditModal.value) {
                EditPlantModal(
                    storage = storage,
                    permissions = permissions,
                    pickMedia = pickMedia,
                    journalsUiState = uiState,
                    journalsViewModel = model,
                    editSheetState = editSheetState,
                    dismissModal = {
                        showEditModal.value = false
                    }
                    ,
                    showCamera = {
                        isCameraVisible.value = true
                    }
                )
            }

            AnimatedVisibility(
                visible = openDialog.value,
                content = {
                    JournalAlertDialog(openDialog, model, isDeleting)(this)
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
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = JournalListContent(journalsUiState, storage, model, navController, showEditModal, openDialog)
                )

            }

        }
    }
}

// Bottom sheet for adding a new plant to the journal.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPlantModal(
    storage: StorageReference,
    permissions: Permissions,
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    journalsUiState: JournalsUiState,
    journalsViewModel: JournalsViewModel,
    addSheetState: SheetState,
    dismissModal: () -> Unit,
    showCamera: () -> Unit,
    scrollToTop: () -> Unit
) {
    // This scope is tied to the composition. If the modal leaves composition mid-submit, the
    // launched work is cancelled, but its completion handler still runs.
    val scope = rememberCoroutineScope()

    // State to control the visibility of the dropdown menu
    // A plain MutableState, so the menu's click handlers can close it themselves
    val isExpanded = remember { mutableStateOf(false) }

    // dialog comp for plant modal
    ModalBottomSheet(
        onDismissRequest = { dismissModal() },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = addSheetState,
        containerColor = Color.White
    ) {
        // Centring applies to every child, including the fixed-width image row and the submit
        // button.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Modal Title
            Text(
                text = "Add a New Plant",
                modifier = Modifier.padding(bottom = 20.dp),
                fontFamily = robotoFamily,
                fontWeight = FontWeight.W500,
                fontSize = 20.sp
            )

            // Search dropdown for adding a new plant
            SearchDropdown(journalsViewModel, journalsUiState)

            // Nickname input field
            NameField(
                "Nickname",
                journalsUiState.nickName,
                AddPlantModalNickNameChange(journalsViewModel),
                Modifier.textField()
            )

            // dropdown menu for image upload options
            Box(
                modifier = Modifier
                    .wrapContentSize(Alignment.TopEnd)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Modifier order matters here. The bottom padding comes before height, so the
                // button reserves 50dp plus 8dp, or 58dp in total. The white background covers the
                // padding too, and the shadow follows the 12dp rounded shape inside it.
                Button(
                    onClick = AddPlantModalExpandOpen(isExpanded),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 8.dp)
                        .height(50.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White)
                ) {
                    // buttonColors only overrides the container colour, so the text colour is set
                    // here to stay readable on the white button.
                    Text(
                        text = "Add Image",
                        style = TextStyle(
                            fontFamily = robotoFamily,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.W500
                        ),
                        color = Color.Black
                    )
                }
                // Dropdown menu with options to select image upload method
                DropdownMenu(
                    expanded = isExpanded.value,
                    onDismissRequest = AddPlantModalExpandClose(isExpanded),
                    modifier = Modifier
                        .width(180.dp)
                        .height(110.dp)
                        .background(Color(0xFF738376))
                ) {
                    // The menu is closed and the camera requested in the same click, so it never
                    // stays open behind the camera view.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = "Take a Picture",
                                style = TextStyle(
                                    fontFamily = robotoFamily,
                                    color = Color.White,
                                    fontSize = 13.sp
                                )
                            )
                        },
                        // Without the camera permission this asks for it; the camera opens once granted.
                        onClick = AddPlantModalCameraItemClick(permissions, showCamera, isExpanded)
                    )
                    // ImageOnly limits the picker to images. The chosen Uri, or null on cancel,
                    // goes to the callback registered with pickMedia, not to this click handler.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = "Upload from Gallery",
                                style = TextStyle(
                                    fontFamily = robotoFamily,
                                    color = Color.White,
                                    fontSize = 13.sp
                                )
                            )
                        },
                        onClick = {
                            // Launch the photo picker
                            pickMedia.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                            isExpanded.value = false // Close the menu after selection
                        }
                    )
                }
            }
            // Display selected image preview
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Show ModalImage if a display image is set
                if (journalsUiState.displayImageUri.isNotEmpty()) {
                    // The trailing lambda clears the URI, which switches this row back to the
                    // empty spacer on the next recomposition.
                    ModalImage(
                        journalsUiState.displayImageUri,
                        storage
                    ) { journalsViewModel.deleteImage() }
                    // Show a spacer if no image is selected yet
                } else if (journalsUiState.displayImageUri.isEmpty()) {
                    // This keeps 180dp of space when no image is set, so the Add Plant button
                    // stays low in the sheet instead of moving up under the menu.
                    Spacer(modifier = Modifier.size(180.dp))
                }
            }
            // Button to submit the new plant form
            Button(
                // launch coroutine to handle submission and closing of modal
                // With an empty name nothing is saved and the sheet stays open; otherwise the sheet
                // hides, the list scrolls to the top and the modal is dismissed.
                onClick = AddPlantModalSubmitClick(scope, journalsViewModel, addSheetState, scrollToTop, dismissModal),
                modifier = Modifier.padding(top = 32.dp),
                colors = ButtonDefaults.buttonColors(Color(0xFF738376))
            ) {
                // The white label matches the other text drawn on the 0xFF738376 background in the
                // dropdown menu.
                Text(
                    text = "Add Plant",
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        fontFamily = robotoFamily
                    ),
                    color = Color.White
                )
            }
        } // Column
    } // modal dialog
}

//edit plant modal
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPlantModal(
    storage: StorageReference,
    permissions: Permissions,
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    journalsUiState: JournalsUiState,
    journalsViewModel: JournalsViewModel,
    editSheetState: SheetState,
    dismissModal: () -> Unit,
    showCamera: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // This is local UI state for the image-source menu only; it is remembered across
    // recompositions but is not kept in the view model.
    val expanded = remember { mutableStateOf(false) }


    // A swipe or outside-tap dismissal also resets the modal info, so the next time the sheet
    // opens it does not show leftover fields from this edit.
    ModalBottomSheet(onDismissRequest = { journalsViewModel.resetModalInfo()
        dismissModal() },
        sheetState = editSheetState,
        modifier = Modifier
            .fillMaxHeight(0.9f),
        containerColor = Color.White

    ){

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Edit Plant",
                fontFamily = robotoFamily,
                fontWeight = FontWeight.W500,
                fontSize = 20.sp,
                modifier = Modifier
                    .padding(bottom = 20.dp))

            //search dropdown
            SearchDropdown(journalsViewModel, journalsUiState)

            NameField(
                label = "Nickname",
                value = journalsUiState.nickName,
                onValueChange = EditPlantModalNickNameChange(journalsViewModel),
                modifier = Modifier.textField()
                )

            // The Box wraps to the button's size, aligned top-end, so the DropdownMenu inside it
            // opens anchored to the Add Image button.
            Box(modifier = Modifier
                .wrapContentSize(Alignment.TopEnd, false)
                .padding(16.dp, 8.dp)
            ) {
                Button(
                    onClick = {expanded.value = true},
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 8.dp)
                        .height(50.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White), // Set background color
                ) {
                    Icon(
                        Icons.Filled.AddAPhoto,
                        contentDescription="Share Thru",
                        modifier=Modifier.size(18.dp).wrapContentSize()
                    )
                    Spacer(Modifier.size(4.dp))
                    Text(
                        text = "Add Image",
                        color = Color.Black,
                        fontFamily = robotoFamily,
                        fontSize = 12.sp
                    )
                }

                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {expanded.value = false},
                    modifier = Modifier
                        .width(180.dp)
                        .height(110.dp)
                        .background(color = Color(0xFF738376))
                ) {
                    // Each menu item closes the menu and starts its action; leaving out the reset
                    // would keep the menu open over the picker or the camera.
                    DropdownMenuItem(
                        text = { Text("Choose Photo",
                            color = Color.White,
                            fontFamily = robotoFamily)},
                        onClick = EditPlantModalPickMediaClick(pickMedia, expanded),
                        modifier = Modifier
                    )
                    DropdownMenuItem(
                        text = { Text("Take a photo",
                            color = Color.White,
                            fontFamily = robotoFamily)},
                        onClick = EditPlantModalCameraItemClick(permissions, showCamera, expanded),
                        modifier = Modifier
                    )

                }

            }

            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (journalsUiState.displayImageUri.isNotEmpty()) {
                    ModalImage(
                        journalsUiState.displayImageUri,
                        storage
                    ) {
                        // Removing the image goes through the view model, which drives
                        // displayImageUri; once that is empty, this row shows the placeholder
                        // Spacer.
                        journalsViewModel.deleteImage()
                    }
                } else if (journalsUiState.displayImageUri.isEmpty()){
                    // With no image, this reserves a 180dp square so the Save button stays at the
                    // same height whether or not an image is shown.
                    Spacer(Modifier.size(180.dp))
                }
            }

            // updateJournal saves the current nickname and image fields before the sheet starts
            // hiding, then clears them. With an empty name nothing is saved and the sheet stays
            // open; the modal is dismissed only once the sheet is really off screen.
            Button(
                onClick = SaveEditedPlantAction(coroutineScope, journalsViewModel, editSheetState, dismissModal),
                modifier = Modifier
                    .padding(top=32.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),

                ){
                Text(
                    "Save",
                    color = Color.White,
                    fontFamily = robotoFamily)
            }


        }

    }

}

private fun readEditPlantModalFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeEditPlantModalFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

@Composable
// Card showing a single plant journal entry
fun PlantJournalCard(
    storage: StorageReference,
    journal: Journals,
    journalsViewModel: JournalsViewModel,
    navController: NavController,
    showEditModal: () -> Unit,
    openDialog: () -> Unit,
) {
    val lightGrey = Color(0xFF717171)

    // Relative times in the details use the device's default locale.
    val prettyTime = PrettyTime(Locale.getDefault())
    // This state is owned here and handed to JournalCardDetails, so it is kept per card across
    // recompositions.
    val expanded = remember { mutableStateOf(false) }
    val showMore = remember { mutableStateOf(false) }
    val isCommonNameOverflowed = remember { mutableStateOf(false) }
    // This starts as the stored storage path, not a loadable URL, until the lookup below succeeds.
    // It is remembered state, as in ModalImage, so the URL that arrives after composition shows.
    var userPhotoUri by remember { mutableStateOf(journal.displayImageUri) }

    // resolve the stored photo path to a download URL using firebase cloud storage
    val photoRef = storage.child("user_photos/" + journal.displayImageUri)
    photoRef.downloadUrl
        .addOnSuccessListener { uri ->
            userPhotoUri = uri.toString()
            Log.d("cloud storage", "Retrieved download URL for plant journal card: $userPhotoUri")
        }.addOnFailureListener {
            // On failure the variable still holds the stored path, so that path is what gets
            // logged.
            Log.d("cloud storage", "could not get download URL for plant journal card $userPhotoUri: ${it.message}")
        }

    // a single Journal Card contains the user uploaded image, common name and nick name of the plant
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(372.dp)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(24.dp))
                .animateContentSize(
                    animationSpec = tween(durationMillis = 100),
                ),
        shape = RoundedCornerShape(24.dp),
    ) {
        Box(
            modifier =
                Modifier
                    .height(350.dp)
                    .background(Color.hsl(0f, 0f, 0.9f)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The check uses the stored path rather than the resolved URL, so an entry with no
            // photo shows only the light grey background behind the text panel.
            if (journal.displayImageUri.isNotEmpty()) {
                AsyncImage(
                    model = userPhotoUri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // BottomCenter alignment of the outer box pins this fixed-height white panel to the
            // bottom edge, over the lower part of the photo.
            Box(
                modifier =
                    Modifier
                        .height(130.dp)
                        .fillMaxWidth()
                        .background(Color.White)
                        .animateContentSize(
                            animationSpec = tween(durationMillis = 100),
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The toggle only works once the one-line title has reported an overflow, so
                    // short names do not react to taps. The null indication means no ripple
                    // appears.
                    Column(
                        modifier =
                            Modifier
                                .animateContentSize(
                                    animationSpec = tween(durationMillis = 100),
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { if (isCommonNameOverflowed.value) showMore.value = !showMore.value },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (showMore.value) {
                            Text(
                                text = journal.commonName,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 6.dp),
                                color = Color.Black,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        } else {
                            Text(
                                text = journal.commonName,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 6.dp),
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                onTextLayout = { if (it.hasVisualOverflow) isCommonNameOverflowed.value = true },
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                    Text(
                        text = journal.nickName,
                        modifier =
                            Modifier.padding(horizontal = 6.dp),
                        color = Color.Gray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    // The details fade out while the full common name is shown, which leaves the
                    // fixed 130dp panel free for the wrapped title.
                    AnimatedVisibility(
                        visible = !showMore.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        JournalCardDetails(
                            prettyTime = prettyTime,
                            journal = journal,
                            navController = navController,
                            expanded = expanded,
                            journalsViewModel = journalsViewModel,
                            openDialog = openDialog,
                            showEditModal = showEditModal,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Values taken from the enclosing card. The menu button, the dropdown and its dismiss handler
 * must all share the same expanded state instance.
 *
 * Draws the card footer: a View Entries button, the relative timestamp, and an overflow menu anchored
 * inside a box.
 */
@Composable
fun JournalCardDetails(
    prettyTime: PrettyTime,
    journal: Journals,
    navController: NavController,
    expanded: MutableState<Boolean>,
    journalsViewModel: JournalsViewModel,
    openDialog: () -> Unit,
    showEditModal: () -> Unit,
) {
    // Only the top padding is set, so the row gets 16dp above it and then spans
    // the full width.
    // SpaceBetween pushes the first and last children to opposite ends of the row.
    Row(
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // HSL with zero saturation and lightness 0.9 gives a light gray container.
        // The route is the entries screen plus the journal's documentId.
        Button(
            onClick = JournalOpenEntries(navController, journal),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(Color.hsl(0f, 0f, 0.9f)),
            content = ComposableSingletonsJournalScreenKt.viewEntriesButtonText,
        )
        // A journal with no timestamp throws here, so every card shown needs one.
        // PrettyTime turns the date into relative text such as "3 days ago".
        Text(
            text = prettyTime.format(journal.timestamp!!.toDate()),
            // The 8dp start padding separates the text from the button.
            modifier = Modifier.padding(start = 8.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.bodySmall,
        )
        // The box wraps both the menu button and the dropdown, so the menu opens next to the
        // button.
        Box {
            IconButton(
                onClick = JournalSelectAction(journalsViewModel, journal, expanded),
                modifier = Modifier.size(42.dp),
                content = ComposableSingletonsJournalScreenKt.cardMenuIcon,
            )
            // The state is read during composition. Changing it recomposes this scope, which shows or
            // hides the menu.
            // The menu has a fixed size of 150 by 120dp. zIndex 1 draws it above sibling content.
            DropdownMenu(
                expanded = expanded.value,
                // Remembered dismiss handler that closes the menu
                // The dismiss lambda is rebuilt only when the state object changes or nothing is
                // remembered yet. Otherwise the same instance is passed again.
                onDismissRequest = remember(expanded) { JournalCollapseAction(expanded) },
                modifier = Modifier.width(150.dp).height(120.dp).zIndex(1f).background(Color(0xFF738376)),
            ) {
                // The menu items receive the dialog and edit callbacks, plus the expanded state so they
                // can close the menu.
                JournalMenuItems(openDialog, journalsViewModel, showEditModal, expanded)(this)
            }
        }
    }
}

// Shows a stored photo with a delete badge; the photo's download URL is
// resolved from Firebase Storage under "user_photos/".
@Composable
fun ModalImage(
    imageUri: String,
    storage: StorageReference,
    onDelete: () -> Unit
) {
    // Starts as the raw imageUri, so AsyncImage first receives that string until a download URL
    // arrives. The remember has no key, so a new imageUri keeps the old value until its own lookup
    // succeeds.
    var uri by remember { mutableStateOf(imageUri) }
    // The lookup is issued on every composition of ModalImage, including the recomposition caused
    // by setting uri.
    storage.child("user_photos/${imageUri}").downloadUrl
        .addOnSuccessListener {
            uri = it.toString()
            Log.d("cloud storage", "Retrieved download URL for journal modal image: ${uri}")
        }.addOnFailureListener {
            // On failure uri is left unchanged, so the image keeps loading from imageUri or the
            // last resolved URL.
            Log.d("cloud storage", "could not get download URL for journal modal image ${uri}: ${it.message}")
        }
    BadgedBox(
        badge = {
            Badge(
                modifier = Modifier
                    .size(36.dp)
                    .background(Color.White, shape = RoundedCornerShape(20.dp))
                    .offset(x = (-20).dp, y = 10.dp),
                containerColor = Color.White
            ) {
                // Only forwards the tap. Removing the photo is up to the caller.
                IconButton(onClick = { onDelete() }) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Delete Image"
                    )
                }
            }
        }
    ) {
        Box(
            modifier = Modifier
                .size(180.dp)
                .background(Color.Gray, shape = RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Clipped to the same 20dp corners as the gray box behind it.
            AsyncImage(
                model = uri,
                contentDescription = "Cover Image",
                modifier = Modifier.graphicsLayer(
                    shape = RoundedCornerShape(20.dp),
                    clip = true
                ),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun SearchDropdown(
    journalsViewModel: JournalsViewModel,
    journalsUiState: JournalsUiState,
) {
    val focusManager = LocalFocusManager.current
    // Seeded from journalsUiState.commonName only on first composition; because remember has no
    // key, later changes to that field do not reset the local text.
    val searchText = remember {
        mutableStateOf(journalsUiState.commonName)
    }
    val plants: List<String> by journalsViewModel.plants.collectAsState(emptyList())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        NameField(
            label = "Common Name of Plant",
            value = searchText.value,
            onValueChange = {
                searchText.value = it
                journalsViewModel.onCommonNameChange(it)
                journalsViewModel.onSearchTextChange(it)
                if (it == "") {
                    journalsViewModel.clearPlantSuggestions()
                }
            },
            modifier = Modifier.textField()
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) {
                        journalsViewModel.clearPlantSuggestions()
                    }
                }
                .onKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyUp &&
                        (keyEvent.key == Key.Tab || keyEvent.key == Key.Enter)
                    ) {
                        // Hide the suggestions when the user presses enter or tabs out of the field.
                        journalsViewModel.clearPlantSuggestions()
                        // Clearing focus also fires onFocusChanged above, so suggestions are
                        // cleared on that path too.
                        focusManager.clearFocus()
                        // Returning true consumes the Tab or Enter key-up so no other handler acts
                        // on it.
                        true
                    } else {
                        // Every other key, and Tab or Enter key-down, passes through to the text
                        // field.
                        false
                    }
                }
        )
        // The popup exists only while the suggestion list is non-empty.
        if (plants.isNotEmpty()) {
            // Its scope is passed to SearchDropdownList as parentBox so the list can size itself
            // from these constraints.
            BoxWithConstraints {
                Popup(alignment = Alignment.TopStart) {
                    SearchDropdownList(
                        parentBox = this@BoxWithConstraints,
                        maxHeight = 150.dp,
                        plantSuggestions = plants,
                        journalsViewModel = journalsViewModel,
                        focusManager = focusManager,
                        searchText = searchText
                    )
                }
            }
        }
    }
}

@Composable
fun DropdownListItem(
    text: String,
    onItemClick: () -> Unit
) {
    // Padding comes after clickable, so the padded area is part of the touch target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = text)
    }
}

// The suggestion list under the common-name field: as wide as parentBox, at most maxHeight tall.
// Picking a suggestion writes searchText, so the field shows the chosen name.
@Composable
fun SearchDropdownList(
    parentBox: BoxWithConstraintsScope,
    maxHeight: Dp,
    plantSuggestions: List<String>,
    journalsViewModel: JournalsViewModel,
    focusManager: FocusManager,
    searchText: MutableState<String>,
) {
    LazyColumn(
        modifier = Modifier
            .width(parentBox.maxWidth)
            .heightIn(max = maxHeight)
            .background(Color.White),
        // The list arrives as a plain value; the content reads it through a State, so the items
        // follow each new list of suggestions.
        content = SearchDropdownListContent(rememberUpdatedState(plantSuggestions), journalsViewModel, focusManager, searchText),
    )
}
