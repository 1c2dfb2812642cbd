/*
 * Handles a tap on the camera menu item: it closes the dropdown first, then either requests camera
 * permission when it is missing or opens the camera through the supplied callback.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

import com.velvino.backend.Camera.Permissions

internal class AddPlantModalCameraItemClick(
    private val permissions: Permissions,
    private val showCamera: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        if (!permissions.hasCameraPermission()) {
            permissions.requestPermission()
        } else {
            showCamera()
        }
    }
}
