/*
 * Callback that hides the edit modal by setting its shared flag to false.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class HideEditModalOnClick(
    private val showEditModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showEditModal.value = false
    }
}
