/*
 * Builds the camera menu option's click handler. It closes the menu, then either requests camera
 * permission or opens the camera, never both in one click.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.runtime.MutableState
import com.velvino.backend.Camera.Permissions

fun CameraOptionClick(
    permissions: Permissions,
    showCamera: () -> Unit,
    expanded: MutableState<Boolean>
): () -> Unit {
    return {
        expanded.value = false
        // if we don't have permission => request permission
        if (!permissions.hasCameraPermission()) {
            permissions.requestPermission()
        } else {
            showCamera()
        }
    }
}
