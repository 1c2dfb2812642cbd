package com.velvino.screens.reminder.editReminder

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.velvino.models.Journals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On click item action for selecting a tag/journal
 *
 * @param editReminderViewModel View model driving the screen
 * @param coroutineScope Coroutine scope to use for bottom sheet asynchronous sliding
 * @param tagSheetState Modal bottom sheet state for the tag selection modal
 * @param dismissModal Callback that closes the modal
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TagModalSelectJournal(
    private val editReminderViewModel: EditReminderViewModel,
    private val coroutineScope: CoroutineScope,
    private val tagSheetState: SheetState,
    private val dismissModal: () -> Unit
): (Journals) -> Unit {

    override fun invoke(journal: Journals) { // ON SELECT JOURNAL CLICK
        // CALL VIEW MODEL TO SELECT JOURNAL (RETURNS TRUE IF THE TAG WAS ADDED)
        if (editReminderViewModel.addTagToScreen(journal)) {
            coroutineScope.launch { tagSheetState.hide() } // HIDE BOTTOM SHEET
                .invokeOnCompletion { // RUNS WHEN ASYNC HIDE COMPLETES
                    if (!tagSheetState.isVisible) { // CLOSE MODAL
                        dismissModal()
                    }
                }
        }
    }
}
