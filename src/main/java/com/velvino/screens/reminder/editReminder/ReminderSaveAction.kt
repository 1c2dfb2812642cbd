package com.velvino.screens.reminder.editReminder

import com.velvino.screens.reminder.notifications.NotificationScheduler

/**
 * Definition of the action performed on the save click event
 *
 * @param reminderId ID of the reminder being edited (empty string if creating a new reminder)
 * @param editReminderUiState Current [EditReminderState] screen I/O state
 * @param notificationScheduler [NotificationScheduler] object
 * @param editReminderViewModel View model driving the screen
 */
internal class ReminderSaveAction(
    private val reminderId: String,
    private val editReminderUiState: EditReminderState,
    private val notificationScheduler: NotificationScheduler,
    private val editReminderViewModel: EditReminderViewModel
): () -> Unit {

    override fun invoke() { // ON SAVE CLICK EVENT
        if (reminderId.isNotEmpty()) { // EDIT CURRENT REMINDER
            val journalsName = editReminderUiState.journalsList.joinToString { it.nickName }
            val previousJournalsName = editReminderUiState.selectedReminder!!.tagList.joinToString { it.nickName }
            // CANCEL PREVIOUS NOTIFICATION
            notificationScheduler.cancel(reminderId, editReminderUiState.selectedReminder.message, previousJournalsName)
            editReminderViewModel.updateReminder(reminderId) // UPDATE IN DATABASE
            notificationScheduler.schedule(editReminderUiState, reminderId, journalsName) // SCHEDULE NEW NOTIFICATION
        }
        else { // CREATE NEW REMINDER AND SAVE TO DATABASE
            editReminderViewModel.addReminder { id ->
                val journalName = editReminderUiState.journalsList.joinToString { it.nickName }
                notificationScheduler.schedule(editReminderUiState, id, journalName)
            }
        }
    }
}
