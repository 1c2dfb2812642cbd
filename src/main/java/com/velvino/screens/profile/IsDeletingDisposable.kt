/*
 * Effect cleanup that sets isDeleting back to false when its DisposableEffect is disposed.
 */
package com.velvino.screens.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class IsDeletingDisposable(
    private val isDeleting: MutableState<Boolean>
): DisposableEffectResult {
    override fun dispose() {
        isDeleting.value = false
    }
}
