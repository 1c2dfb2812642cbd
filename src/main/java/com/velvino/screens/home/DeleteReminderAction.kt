/*
 * Click handler that deletes the currently selected reminder and cancels its scheduled
 * notification.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velvino.screens.reminder.notifications.NotificationScheduler

internal class DeleteReminderAction(
    private val homeViewModel: HomeViewModel,
    private val notificationScheduler: NotificationScheduler,
    private val isDeleting: MutableState<Boolean>,
    private val homeScreenState: State<HomeScreenState>
) : () -> Unit {
    override fun invoke() {
        // This is set first so the button shows the spinner while deletion proceeds; nothing in
        // this class resets it.
        isDeleting.value = true
        homeViewModel.deleteReminder()
        // Requires a selected reminder: each !! throws NullPointerException if selectedReminder is
        // null, after deleteReminder() has already run.
        val reminderTags = homeScreenState.value.selectedReminder!!.tagList
        // joinToString's default separator is ", ", so nicknames Work and Home become "Work,
        // Home".
        val tagsString = reminderTags.joinToString(
            transform = TagNameSelector
        )
        notificationScheduler.cancel(
            id = homeScreenState.value.selectedReminder!!.documentId,
            title = homeScreenState.value.selectedReminder!!.message,
            subtitle = tagsString
        )
    }
}
