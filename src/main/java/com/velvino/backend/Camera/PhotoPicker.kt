/*
 * Wraps a Compose activity-result launcher that takes a visual-media pick request and yields a
 * Uri.
 */
package com.velvino.backend.Camera

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

class PhotoPicker(private val pickMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>)
