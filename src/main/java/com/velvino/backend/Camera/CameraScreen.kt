/*
 * The screen switches between a capture view and a review view based on photoUri. A press on the
 * capture button first stores a FileProvider Uri in pendingUri and then hands that Uri to the
 * camera app. The result callback copies pendingUri into photoUri only when the camera reports
 * success. Retake clears photoUri to return to capture, and Next hands the photo Uri to the
 * caller.
 */
package com.velvino.backend.Camera

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import java.io.File

/**
 * Takes a photo through the phone's camera app into a file under filesDir/photos/, then shows it
 * with Retake and Next. Next hands the photo's Uri to [onPhotoSaved]; Cancel and Back call [onClose].
 */
@Composable
fun CameraScreen(onClose: () -> Unit, onPhotoSaved: (Uri) -> Unit) {
    // The click handler needs the context for filesDir and for FileProvider.
    val context = LocalContext.current
    // The file the camera app is writing, and the photo it has written.
    var pendingUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // rememberSaveable keeps both Uris across activity recreation, which can happen while the
    // camera app is in front; otherwise the result callback could find pendingUri null.
    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    // saved is false on cancel or failure, so photoUri stays null and the capture view remains.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) photoUri = pendingUri
    }
    // Back closes the screen from either view; it does not step back from review to capture.
    BackHandler(onBack = onClose)

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The local copy lets the null check smart-cast, and it fixes the Uri that Next passes on.
        val photo = photoUri
        if (photo == null) {
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
                content = ComposableSingletonsCameraScreenKt.cancelIcon)
            // The wrapper's contentDescription gives the capture button its accessible label.
            Box(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 40.dp)
                .semantics { contentDescription = "Take Photo" }) {
                // Each press makes a new millisecond-stamped file, so a retake never overwrites an
                // earlier photo. mkdirs creates the photos folder on first use. getUriForFile
                // needs a provider registered under that authority whose paths cover
                // filesDir/photos. pendingUri must be set before launch, because the callback
                // reads it.
                CaptureButton(onClick = {
                    val file = File(context.filesDir, "photos/photo_${System.currentTimeMillis()}.jpg")
                    file.parentFile?.mkdirs()
                    val uri = FileProvider.getUriForFile(context, "com.velvino.fileprovider", file)
                    pendingUri = uri
                    takePicture.launch(uri)
                })
            }
        } else {
            // Fit keeps the whole photo visible, with black bars where the aspect ratios differ.
            AsyncImage(model = photo, contentDescription = "Photo", contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize())
            // Retake only clears photoUri; the earlier file stays on disk.
            IconButton(onClick = { photoUri = null }, modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
                content = ComposableSingletonsCameraScreenKt.retakeIcon)
            // Next does not close the screen; leaving it is up to onPhotoSaved.
            Button(onClick = { onPhotoSaved(photo) },
                modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),
                content = ComposableSingletonsCameraScreenKt.nextButtonText)
        }
    }
}
