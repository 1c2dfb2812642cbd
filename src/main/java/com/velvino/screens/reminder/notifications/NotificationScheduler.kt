package com.velvino.screens.reminder.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.velvino.screens.reminder.editReminder.EditReminderState

/**
 * Schedules one alarm per reminder id. The PendingIntent's request code comes from the id, and
 * PendingIntent matching ignores extras, so cancel finds the alarm whatever title and subtitle it
 * is given.
 */
class NotificationScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    /**
     * Sets the alarm for the reminder: once, or repeating by its interval ("Once", "Daily",
     * "Weekly", "Monthly"). It first fires one interval from now (a day for "Once").
     */
    fun schedule(state: EditReminderState, id: String, subtitle: String) {
        val intervalMillis = when (state.interval) {
            "Weekly" -> AlarmManager.INTERVAL_DAY * 7
            "Monthly" -> AlarmManager.INTERVAL_DAY * 30
            else -> AlarmManager.INTERVAL_DAY
        }
        val triggerAt = System.currentTimeMillis() + intervalMillis
        val pendingIntent = pendingIntent(id, state.message, subtitle)
        if (state.interval == "Once" || state.interval.isEmpty()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, intervalMillis, pendingIntent)
        }
    }

    fun cancel(id: String, title: String, subtitle: String) {
        val pendingIntent = pendingIntent(id, title, subtitle)
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    private fun pendingIntent(id: String, title: String, subtitle: String): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra(ReminderReceiver.EXTRA_ID, id)
            .putExtra(ReminderReceiver.EXTRA_TITLE, title)
            .putExtra(ReminderReceiver.EXTRA_SUBTITLE, subtitle)
        return PendingIntent.getBroadcast(
            context,
            id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
