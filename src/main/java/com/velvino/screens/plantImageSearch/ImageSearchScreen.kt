/*
 * Lets the user take a photo or pick one from the library, sends its bytes to PlantDataService and
 * lists the matching plants in a dialog. All state lives in values remembered by this composable:
 * the chosen image Uri, the match list, and flags for the dialog, the options menu and the camera.
 * Every route to a picture ends in identify. It sets the image, clears old matches, reads the
 * bytes and calls the service off the main thread, then opens the dialog. While the camera flag is
 * set, the camera takes the whole screen and nothing else is composed.
 */
package com.velvino.screens.plantImageSearch

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.plantdata.PlantDataService
import com.velvino.backend.Camera.CameraScreen
import com.velvino.backend.Camera.Permissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Identifies a plant from a photo taken with the camera or picked from the photo library.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageSearchScreen(drawerState: DrawerState, navController: NavController) {
    // This scope is tied to the composable, so an identification still running is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The cast throws if the hosting context is not a ComponentActivity. The activity is needed to
    // build Permissions below.
    val activity = context as ComponentActivity

    // rememberSaveable keeps the chosen image across configuration changes such as rotation. The
    // other values here return to their defaults.
    val imageUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Stays null until an identification finishes; identify resets it to null before each new
    // request.
    val identifiedPlants = remember { mutableStateOf<List<PlantMatch>?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val isCameraVisible = remember { mutableStateOf(false) }

    // Shows the chosen image, asks the plant data service which plants it shows, then opens the
    // results dialog.
    val identify: (Uri) -> Unit = { uri ->
        imageUri.value = uri
        identifiedPlants.value = null
        coroutineScope.launch {
            // Reading the stream and calling the service both run on the IO dispatcher. The result
            // is assigned once withContext returns to the scope's own thread.
            identifiedPlants.value = withContext(Dispatchers.IO) {
                // openInputStream can return null, and then an empty byte array is sent. use
                // closes the stream even if reading throws.
                val photo = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                // Each service result becomes a PlantMatch with its common and scientific name
                // copied over.
                PlantDataService.identify(photo).map { PlantMatch(it.commonName, it.scientificName) }
            }
            // This runs only after the results are assigned, so the dialog opens with the new list
            // already in place.
            showDialog.value = true
        }
    }

    // The picker hands back a content Uri, which identify reads through the content resolver.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        // uri is null when the picker closes without a selection.
        if (uri != null) identify(uri)
    }

    // Permissions
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) isCameraVisible.value = true
    }
    // remember builds one Permissions for the screen's lifetime, bound to the launcher above. A
    // grant reported through either path sets the same camera flag.
    val permissions = remember {
        Permissions(activity, cameraPermissionLauncher) { granted ->
            if (granted) isCameraVisible.value = true
        }
    }
    val showCamera = remember { ShowCameraClick(isCameraVisible) }

    // The early return below skips the Scaffold entirely, so the camera replaces this screen
    // instead of drawing over it.
    if (isCameraVisible.value) {
        CameraScreen(
            onClose = { isCameraVisible.value = false },
            onPhotoSaved = { uri ->
                isCameraVisible.value = false
                identify(uri)
            }
        )
        // Closing the camera or saving a photo clears the flag, and the next recomposition draws
        // the Scaffold again.
        return
    }

    val buttonColors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376))
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsImageSearchScreenKt.topBarTitle,
                navigationIcon = ComposableSingletonsImageSearchScreenKt.emptyNavigationIcon,
                actions = NavigationIconContent(coroutineScope, drawerState),
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF738376))
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).background(Color(0xFFAEC2B2)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no image chosen, the two option buttons show. Once an image is set, the image
            // and a menu for changing it take their place.
            val uri = imageUri.value
            if (uri == null) {
                // The menu items below are built with the same arguments as these buttons, so the
                // options act the same whether an image is already chosen or not.
                Button(onClick = CameraOptionClick(permissions, showCamera, expanded), colors = buttonColors,
                    content = ComposableSingletonsImageSearchScreenKt.takePhotoButtonContent)
                Spacer(modifier = Modifier.height(16.dp))
                Button(onClick = GalleryOptionClick(pickMedia, expanded), colors = buttonColors,
                    content = ComposableSingletonsImageSearchScreenKt.pickImageButtonContent)
            } else {
                // Coil loads the Uri itself. Crop fills the 300.dp square, the clip rounds the
                // corners, and gray shows behind it until the image is drawn.
                AsyncImage(
                    model = uri,
                    contentDescription = "Chosen Image",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(300.dp).clip(RoundedCornerShape(20.dp)).background(Color.Gray)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The Box anchors the DropdownMenu to the button so the menu opens beside it.
                Box {
                    Button(onClick = { expanded.value = true }, colors = buttonColors,
                        content = ComposableSingletonsImageSearchScreenKt.changeImageButtonText)
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.background(Color(0xFF738376))
                    ) {
                        DropdownMenuItem(
                            text = ComposableSingletonsImageSearchScreenKt.cameraItemText,
                            onClick = CameraOptionClick(permissions, showCamera, expanded),
                            leadingIcon = ComposableSingletonsImageSearchScreenKt.cameraItemIcon
                        )
                        DropdownMenuItem(
                            text = ComposableSingletonsImageSearchScreenKt.libraryItemText,
                            onClick = GalleryOptionClick(pickMedia, expanded),
                            leadingIcon = ComposableSingletonsImageSearchScreenKt.libraryItemIcon
                        )
                    }
                }
            }
        }

        // Shown after each finished identification until dismissed, with whatever list identify
        // last stored.
        if (showDialog.value) {
            AlertDialog(
                onDismissRequest = DismissDialogClick(showDialog),
                confirmButton = ComposableSingletonsImageSearchScreenKt.emptyConfirmButton,
                dismissButton = DismissButtonContent(showDialog),
                icon = ComposableSingletonsImageSearchScreenKt.identifiedPlantsDialogIcon,
                title = ComposableSingletonsImageSearchScreenKt.identifiedPlantsDialogTitle,
                text = IdentifiedPlantsContent(identifiedPlants.value)
            )
        }
    }
}
