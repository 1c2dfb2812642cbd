/*
 * Shows and edits the signed-in user's profile held in ProfileViewModel: the picture, username and
 * email, with buttons to save the changes and to delete the account. A picture from the camera or
 * the photo library, or a request to remove it, goes to the view model, and the updated state
 * flows back into ImagePic. ImagePic shows a Uri string as it is and resolves a bare file name to
 * its Storage download URL under user_photos/. While the camera flag is set, the camera replaces
 * the whole screen.
 */
package com.velvino.screens.profile

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference
import com.velvino.backend.Camera.CameraScreen
import com.velvino.backend.Camera.Permissions
import com.velvino.common.composables.NameField

// Profile picture with its Edit menu, username and email, Save Changes and Delete Account.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    drawerState: DrawerState,
    navController: NavController,
    profileViewModel: ProfileViewModel = viewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // Kept as a State object rather than unwrapped with `by`, because the State itself is passed
    // to SaveProfileClick below.
    val profileUiState = profileViewModel.uiState.collectAsState()

    val isCameraVisible = remember { mutableStateOf(false) }
    // The cast throws if the context is not a ComponentActivity. Permissions needs the activity.
    val activity = LocalContext.current as ComponentActivity

    // The picked Uri is stored as a string. Because it has a scheme, ImagePic shows it directly
    // without a Storage lookup.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // null when the picker closes without a selection
        if (uri != null) profileViewModel.setProfilePicture(uri.toString())
    }

    // Permissions, as on the journal screen: the camera opens once the permission is granted.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) isCameraVisible.value = true
    }
    // remember keeps one Permissions object bound to the launcher above. A grant through either
    // callback shows the camera.
    val permissions = remember {
        Permissions(activity, cameraPermissionLauncher) { granted ->
            if (granted) isCameraVisible.value = true
        }
    }

    // Deletion
    val isDeleting = remember { mutableStateOf(false) }
    // openDialog controls the confirmation dialog. isDeleting is shared between the dialog and the
    // effect below.
    val openDialog = remember { mutableStateOf(false) }
    // Keyed on openDialog, so each opening or closing of the dialog disposes the previous effect
    // and starts a new one.
    DisposableEffect(openDialog.value) { IsDeletingDisposable(isDeleting) }

    if (isCameraVisible.value) {
        // The saved photo's Uri reaches the view model before the flag is cleared, so the new
        // picture is already in state when the profile form returns.
        CameraScreen(
            onClose = { isCameraVisible.value = false },
            onPhotoSaved = { uri ->
                profileViewModel.setProfilePicture(uri.toString())
                isCameraVisible.value = false
            }
        )
    } else {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = profileTitle,
                    navigationIcon = emptyNavigationIcon,
                    actions = {
                        ProfileScreenNavigationIcon(coroutineScope, drawerState).run { Content() }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF738376))
                )
            }
        ) { padding ->
            AnimatedVisibility(visible = openDialog.value) {
                // Composed only while openDialog is true; AnimatedVisibility animates its entry
                // and exit.
                ProfileDeleteDialog(openDialog, profileViewModel, isDeleting)
            }
            // Modifier order matters here. The Scaffold padding applies first, then scrolling,
            // then a 24.dp inner padding that scrolls with the content.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each handler is remembered, so ImagePic receives the same instances on every
                // recomposition rather than new ones.
                ImagePic(
                    profilePicture = profileUiState.value.profilePicture,
                    storage = profileViewModel.storage,
                    onOpenCamera = remember { CameraPermissionClick(permissions, isCameraVisible) },
                    onOpenLibrary = remember { PickImageClick(pickMedia) },
                    onRemovePhoto = remember { RemovePhotoClick(profileViewModel) }
                )
                // Edits go straight into the view model's state; nothing is saved until Save
                // Changes is pressed.
                NameField("Username", profileUiState.value.username, profileViewModel::onUsernameChange)
                NameField("Email", profileUiState.value.email, profileViewModel::onEmailChange)
                // The remembered handler keeps the view model and State it was first built with.
                // Both are the same objects for as long as this screen stays composed.
                Button(
                    onClick = remember { SaveProfileClick(profileViewModel, profileUiState) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),
                    content = saveChangesButtonText
                )
                // This button only opens the confirmation dialog; the deletion itself is left to
                // ProfileDeleteDialog.
                Button(
                    onClick = remember { OpenDialogClick(openDialog) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB3261E)),
                    content = deleteAccountButtonText
                )
            }
        }
    }
}

// The picture (a stored file is shown through its download URL) with the Edit menu under it.
@Composable
fun ImagePic(
    profilePicture: String,
    storage: StorageReference,
    onOpenCamera: () -> Unit,
    onOpenLibrary: () -> Unit,
    onRemovePhoto: () -> Unit
) {
    // expanded drives the Edit menu. pfpUri is what AsyncImage loads, and while it is empty no
    // image is drawn.
    val expanded = remember { mutableStateOf(false) }
    val pfpUri = remember { mutableStateOf("") }
    // Runs again whenever profilePicture changes, for example after a new pick or a removal.
    LaunchedEffect(profilePicture) {
        // A Uri (picked or taken, not saved yet) shows as it is; a file name is looked up.
        pfpUri.value = profilePicture
        if (profilePicture.isNotEmpty() && Uri.parse(profilePicture).scheme == null) {
            // Cleared first, so the previous picture does not stay on screen while the new URL
            // loads.
            pfpUri.value = ""
            // The URL arrives asynchronously through SetPfpUri. No failure listener is attached,
            // so if the lookup fails the circle stays gray.
            storage.child("user_photos/$profilePicture").downloadUrl.addOnSuccessListener(SetPfpUri(pfpUri))
        }
    }
    // BottomEnd places the Edit button over the lower right corner of the picture.
    Box(contentAlignment = Alignment.BottomEnd) {
        Box(
            modifier = Modifier
                .size(150.dp)
                .clip(CircleShape)
                .background(Color.Gray)
        ) {
            // Until a URL or Uri is set, only the gray circle shows.
            if (pfpUri.value.isNotEmpty()) {
                AsyncImage(
                    model = pfpUri.value,
                    contentDescription = "Profile Picture",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Box {
            IconButton(
                onClick = { expanded.value = true },
                modifier = Modifier.background(Color(0xFF738376), CircleShape),
                content = editPictureIcon
            )
            // Sits in the same Box as the IconButton, so the menu opens anchored to the Edit
            // button.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                containerColor = Color(0xFF738376)
            ) {
                // Each item's handler is remembered, so it keeps the callback and the expanded
                // state it was first built with.
                DropdownMenuItem(
                    text = cameraItemText,
                    onClick = remember { ImagePicOpenCamera(onOpenCamera, expanded) },
                    leadingIcon = cameraItemIcon
                )
                DropdownMenuItem(
                    text = libraryItemText,
                    onClick = remember { ImagePicOpenLibrary(onOpenLibrary, expanded) },
                    leadingIcon = libraryItemIcon
                )
                DropdownMenuItem(
                    text = removePictureItemText,
                    onClick = remember { ImagePicRemovePhoto(onRemovePhoto, expanded) },
                    leadingIcon = removePictureItemIcon
                )
            }
        }
    }
}
