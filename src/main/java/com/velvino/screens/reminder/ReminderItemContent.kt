/*
 * Draws the lazy-list row for the reminder at a given index. The reminder is looked up in `items`,
 * and a `ReminderCard` is placed inside a `Row` whose position changes are animated. The card gets
 * the storage reference, the reminder, the view model, a remembered wrapper around `showDialog`,
 * and a callback that opens that reminder's edit route.
 */
package com.velvino.screens.reminder

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference

internal class ReminderItemContent(
    private val items: MutableList<Reminders>,
    private val storage: StorageReference,
    private val remindersViewModel: RemindersViewModel,
    private val showDialog: () -> Unit,
    private val dirty: Int,
    private val navController: NavController,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside `items` throws.
        val reminder = items[index]
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = with(scope) { Modifier.animateItemPlacement() }
        ) {
            ReminderCard(
                storage,
                reminder,
                remindersViewModel,
                remember(showDialog) { { showDialog() } },
                { navController.navigate("EditReminderScreen/${reminder.documentId}") }
            )
        }
    }
}
