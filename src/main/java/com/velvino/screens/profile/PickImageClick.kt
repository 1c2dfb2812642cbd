/*
 * Click handler that opens the system photo picker, limited to images, through a launcher the
 * caller supplies.
 */
package com.velvino.screens.profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class PickImageClick(
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
): () -> Unit{
    override fun invoke() {
        // The picked Uri, or null on cancel, goes to the launcher's own result callback.
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

}
