/*
 * Click handler that opens the camera only if permission is already held, and otherwise asks for
 * permission.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState
import com.velvino.backend.Camera.Permissions

class CameraPermissionClick(
    private val permissions: Permissions,
    private val isCameraVisible: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (!permissions.hasCameraPermission()) {
            // This branch leaves isCameraVisible untouched, so only a click made while permission
            // is held shows the camera.
            permissions.requestPermission()
        } else {
            isCameraVisible.value = true
        }
    }

}
