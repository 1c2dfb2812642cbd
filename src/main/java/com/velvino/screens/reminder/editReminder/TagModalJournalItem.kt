package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.velvino.models.Journals
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.CoroutineScope

/**
 * Defines the journal entry item composable for the tag selection bottom modal sheet
 *
 * @param items List of available journal entries
 * @param storage Firebase storage reference
 * @param editReminderViewModel View model driving the screen
 * @param coroutineScope Coroutine scope to use for bottom sheet asynchronous sliding
 * @param tagSheetState Modal bottom sheet state for the tag selection modal
 * @param dismissModal Callback that closes the modal
 */
@OptIn(ExperimentalMaterial3Api::class)
class TagModalJournalItem(
    private val items: List<Journals>,
    private val storage: StorageReference,
    private val editReminderViewModel: EditReminderViewModel,
    private val coroutineScope: CoroutineScope,
    private val tagSheetState: SheetState,
    private val dismissModal: () -> Unit
) {

    @Composable @Suppress("UNUSED_PARAMETER")
    fun LazyItemScope.Content(index: Int) {
        val journal = items[index]
        ClickableJournalEntry( // CREATE CLICKABLE JOURNAL ENTRY
            storage,
            journal,
            TagModalSelectJournal(
                editReminderViewModel,
                coroutineScope,
                tagSheetState,
                dismissModal
            )
        )
    }
}
