/*
 * Handles the edit menu choice: closes the dropdown, calls updateEditModal on the view model, then
 * runs showEditModal, in that order.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

internal class JournalEditAction(
    private val journalsViewModel: JournalsViewModel,
    private val showEditModal: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        journalsViewModel.updateEditModal()
        showEditModal()
    }
}
