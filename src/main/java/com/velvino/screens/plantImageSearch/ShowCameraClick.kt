/*
 * Returns a handler that shows the camera view by setting its state to true.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.runtime.MutableState

fun ShowCameraClick(isCameraVisible: MutableState<Boolean>): () -> Unit {
    return {
        isCameraVisible.value = true
    }
}
