/*
 * Click handler for the library menu item. It closes the dropdown, then launches the system photo
 * picker.
 */
package com.velvino.screens.journal.editEntry

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

internal class PickImageMenuAction(
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        // ImageOnly limits the picker to images. The chosen Uri, or null if the user cancels,
        // arrives in the launcher's own callback.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
