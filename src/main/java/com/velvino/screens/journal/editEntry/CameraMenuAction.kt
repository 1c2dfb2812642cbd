/*
 * Handles the camera menu item. It closes the dropdown first, then asks for camera permission if
 * it is missing, or otherwise makes the camera visible.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.runtime.MutableState
import com.velvino.backend.Camera.Permissions

internal class CameraMenuAction(
    private val permissions: Permissions,
    private val expanded: MutableState<Boolean>,
    private val isCameraVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        if (!permissions.hasCameraPermission()) {
            // The camera stays hidden on this click, even if permission is granted.
            permissions.requestPermission()
        } else {
            isCameraVisible.value = true
        }
    }
}
