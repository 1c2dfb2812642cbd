/*
 * Menu-item handler that runs the remove-photo callback first, then collapses the menu by clearing
 * expanded.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class ImagePicRemovePhoto(
    private val onRemovePhoto: () -> Unit,
    private val expanded: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        onRemovePhoto()
        expanded.value = false
    }
}
