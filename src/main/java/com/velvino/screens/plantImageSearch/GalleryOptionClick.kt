/*
 * Builds the gallery menu option's click handler, which closes the menu and opens the system photo
 * picker.
 */
package com.velvino.screens.plantImageSearch

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

fun GalleryOptionClick(
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    expanded: MutableState<Boolean>
): () -> Unit {
    return {
        expanded.value = false
        // ImageOnly limits the picker to images; the chosen Uri, or null on cancel, reaches the
        // launcher's callback, not this handler.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
