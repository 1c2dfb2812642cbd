package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

/**
 * Action callback for showing camera view
 */
class ShowCameraAlternateAction(
    private val isCameraVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Sets the same visibility flag as ShowCameraAction when handed it.
        isCameraVisible.value = true
    }
}
