/*
 * Edits one journal entry: its temperature and its images. On entry it asks EditEntryViewModel to
 * load the entry, then shows a temperature field, a row of the current images, an add-image menu
 * and a Done button that saves and goes back. Images from the photo picker and from the camera
 * both go through the view model's addImage. The camera needs a permission first, and while it is
 * open it takes over the whole screen through the isCameraVisible flag. EntryImage turns each
 * stored file name into a Storage download URL before drawing it.
 */
package com.velvino.screens.journal.editEntry

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference
import com.velvino.backend.Camera.CameraScreen
import com.velvino.backend.Camera.Permissions

// Details of one journal entry: its temperature and images. entryId "" makes a new entry.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun EditEntryScreen(
    navController: NavController,
    journalId: String,
    entryId: String,
    editEntryViewModel: EditEntryViewModel = viewModel()
) {
    // collectAsState recomposes the screen each time the view model publishes new state, such as
    // after a load or an upload.
    val editEntryUiState by editEntryViewModel.uiState.collectAsState()
    // One Storage root reference is passed down to every image in the row.
    val storage = editEntryViewModel.storage()
    // This plain remembered state is not saveable, so the menu and the camera flag reset if the
    // activity is recreated.
    val expanded = remember { mutableStateOf(false) }
    val isCameraVisible = remember { mutableStateOf(false) }
    // This cast requires the hosting context to be a ComponentActivity; any other context throws
    // ClassCastException here.
    val activity = LocalContext.current as ComponentActivity

    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // uri is null when the picker closes without a selection.
        if (uri != null) {
            // addImage uploads first, so the picked photo joins the row only after the upload
            // succeeds.
            editEntryViewModel.addImage(uri)
        }
    }

    // Permissions
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The camera opens only once the system grants the permission; a denial leaves the
            // screen unchanged.
            isCameraVisible.value = true
        }
    }
    // Created once for the composition. Both this callback and the launcher result set the same
    // flag, so the camera opens through whichever path reports a grant.
    val permissions = remember {
        Permissions(activity, cameraPermissionLauncher) { granted ->
            if (granted) {
                isCameraVisible.value = true
            }
        }
    }

    // Runs again when either id changes. With an empty entryId the view model returns without
    // reading, which leaves the blank state for a new entry.
    LaunchedEffect(journalId, entryId) {
        editEntryViewModel.getEntry(journalId, entryId)
    }

    // While the camera is open it replaces the whole screen.
    if (isCameraVisible.value) {
        // A saved photo takes the same upload path as a picked one, then the camera closes and the
        // form comes back.
        CameraScreen(
            onClose = { isCameraVisible.value = false },
            onPhotoSaved = { uri ->
                editEntryViewModel.addImage(uri)
                isCameraVisible.value = false
            }
        )
    } else {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = ComposableSingletonsEditEntryScreenKt.topBarTitle,
                    navigationIcon = { BackIconButtonContent(navController)() },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(0xFF738376)
                    )
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFAEC2B2))
                    .padding(padding)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                OutlinedTextField(
                    value = editEntryUiState.temperature,
                    onValueChange = TempChangeHandler(editEntryViewModel),
                    label = { Text("Temperature") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                // The row's items come from the state's imageList, so uploads and deletions in the
                // view model show here through recomposition.
                LazyRow(content = ImageRowContent(editEntryUiState, storage, editEntryViewModel))
                // The Box anchors the dropdown menu to the add-image button.
                Box {
                    Button(
                        onClick = ExpandMenuAction(expanded),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                        content = ComposableSingletonsEditEntryScreenKt.addImageButtonText
                    )
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = CollapseMenuAction(expanded),
                        containerColor = Color(0xFF738376),
                        content = { EditEntryMenuContent(permissions, expanded, isCameraVisible, pickMedia)(this) }
                    )
                }
                // Navigation does not wait for saveEntry's write to finish, and a failed write is
                // not reported on this screen.
                Button(
                    onClick = {
                        editEntryViewModel.saveEntry(journalId, entryId)
                        navController.popBackStack()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),
                    content = ComposableSingletonsEditEntryScreenKt.doneButtonText
                )
            }
        }
    }
}

// Shows an entry photo with a cancel badge; like ModalImage, the photo's download URL is resolved
// from Firebase Storage under "user_photos/".
@Composable
fun EntryImage(
    uri: String,
    storage: StorageReference,
    deleteAction: () -> Unit
) {
    // Keyed on uri, since the image row matches its items by position.
    var imageUri by remember(uri) { mutableStateOf(uri) }
    // Until the download URL arrives, AsyncImage gets the bare file name as its model. When the
    // URL arrives, the state update recomposes this image with it.
    LaunchedEffect(uri) {
        // For example, the file "1234.jpg" is looked up at "user_photos/1234.jpg".
        storage.child("user_photos/$uri").downloadUrl
            .addOnSuccessListener { imageUri = it.toString() }
            .addOnFailureListener {
                // On failure the file name stays as the model and the error is only logged.
                Log.d("cloud storage", "could not get download URL for entry image $uri: ${it.message}")
            }
    }
    // The badge puts the delete button over the corner of the photo.
    BadgedBox(
        badge = {
            Badge(
                modifier = Modifier.size(32.dp),
                containerColor = Color(0xFF738376)
            ) {
                // deleteAction comes from the caller, which decides which image it removes.
                IconButton(onClick = deleteAction, content = ComposableSingletonsEditEntryScreenKt.deleteImageIcon)
            }
        }
    ) {
        // The gray rounded background shows while the image loads, or if it never loads.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Gray, shape = RoundedCornerShape(20.dp))
        ) {
            // graphicsLayer clips the picture to the same 20dp rounded shape as the background
            // behind it.
            AsyncImage(
                model = imageUri,
                contentDescription = "Entry Image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(shape = RoundedCornerShape(20.dp), clip = true)
            )
        }
    }
}
