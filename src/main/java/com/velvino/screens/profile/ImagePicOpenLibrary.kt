/*
 * Menu-item handler that collapses the menu by clearing expanded, then runs the library callback.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.MutableState

class ImagePicOpenLibrary(
    private val onOpenLibrary: () -> Unit,
    private val expanded: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        expanded.value = false
        onOpenLibrary()
    }
}
