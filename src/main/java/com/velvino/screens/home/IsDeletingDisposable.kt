/*
 * When the owning disposable effect is disposed, resets the shared deleting flag to false.
 */
package com.velvino.screens.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class IsDeletingDisposable(

    private val isDeletingDelegate: MutableState<Boolean>

) : DisposableEffectResult {

    override fun dispose() {
        isDeletingDelegate.value = false
    }
}
