/*
 * Opens the dropdown and records in the view model which journal it belongs to.
 */
package com.velvino.screens.journal

import androidx.compose.runtime.MutableState
import com.velvino.models.Journals

internal class JournalSelectAction(
    private val journalsViewModel: JournalsViewModel,
    private val journal: Journals,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // This is the same expanded flag that the collapse and edit actions set back to false.
        expanded.value = true
        journalsViewModel.setSelectedJournal(journal)
    }
}
