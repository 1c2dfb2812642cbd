/*
 * Menu-item handler that collapses the menu by clearing expanded, then runs the camera callback.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class ImagePicOpenCamera(
    private val onOpenCamera: () -> Unit,
    private val expanded: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        expanded.value = false
        onOpenCamera()
    }

}
