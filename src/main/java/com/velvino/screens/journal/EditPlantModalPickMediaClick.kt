/*
 * Handles a tap on the edit sheet's library item: it closes the dropdown, then launches the photo
 * picker.
 */
package com.velvino.screens.journal

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

internal class EditPlantModalPickMediaClick(
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        // Only images can be chosen. The picked Uri, or null on cancel, goes to the callback
        // registered with the launcher.
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly,
            ),
        )
    }
}
