/*
 * Dispose handler that resets the shared deleting flag to false when its effect leaves
 * composition.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ResetIsDeletingOnDispose(
    private val isDeleting: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        isDeleting.value = false
    }
}
