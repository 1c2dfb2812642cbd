/*
 * Callback that sets the expanded state to false and then runs the completion action.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState

internal class CollapseThenComplete(private val onComplete: () -> Unit, private val expanded: MutableState<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        expanded.value = false
        onComplete()
    }
}
