/*
 * Callback that sets the expanded state to false and then runs the edit action.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState

internal class CollapseThenEdit(private val onEdit: () -> Unit, private val expanded: MutableState<Boolean>) :
    Function0<Unit> {
    override operator fun invoke() {
        expanded.value = false
        onEdit()
    }
}
