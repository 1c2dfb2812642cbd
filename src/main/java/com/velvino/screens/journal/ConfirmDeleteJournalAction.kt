/*
 * Callback that marks a deletion as in progress, then asks the view model to delete the journal.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState

class ConfirmDeleteJournalAction(
    private val journalsViewModel: JournalsViewModel,
    private val isDeleting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDeleting.value = true
        journalsViewModel.deleteJournal()
    }
}
