/*
 * Callable delete handler that sets isDeleting to true before asking the view model to delete by
 * journalId, so the spinner appears at once.
 */
package com.velvino.screens.journal.entries

import androidx.compose.runtime.MutableState

internal class DeleteEntryAction(
    private val entriesViewModel: EntriesViewModel,
    private val journalId: String,
    private val isDeleting: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDeleting.value = true
        entriesViewModel.deleteEntry(journalId = journalId)
    }
}
