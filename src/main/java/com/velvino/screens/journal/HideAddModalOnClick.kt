/*
 * Callback that hides the add modal by setting its shared flag to false.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class HideAddModalOnClick(
    private val showAddModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddModal.value = false
    }
}
