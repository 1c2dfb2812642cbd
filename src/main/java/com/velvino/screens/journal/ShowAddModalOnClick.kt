/*
 * Callback that shows the add modal by setting its shared flag to true.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class ShowAddModalOnClick(
    private val showAddModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddModal.value = true
    }
}
