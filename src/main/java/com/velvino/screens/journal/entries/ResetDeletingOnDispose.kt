/*
 * Disposal handler that resets isDeleting to false, so a flag set by a delete does not remain once
 * the effect leaves composition.
 */
package com.velvino.screens.journal.entries

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ResetDeletingOnDispose(       private val isDeleting: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        isDeleting.value = false
    }
}
