/*
 * Callback that shows the camera view by setting its shared visibility flag to true.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class ShowCameraAction(
    private val isCameraVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isCameraVisible.value = true
    }
}
