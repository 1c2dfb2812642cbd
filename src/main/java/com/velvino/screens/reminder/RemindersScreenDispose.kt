/*
 * Disposable-effect cleanup that resets the shared deleting flag to false when the effect leaves
 * composition or restarts.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class RemindersScreenDispose(private val isDeletingDelegate: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        isDeletingDelegate.value = false
    }

}
