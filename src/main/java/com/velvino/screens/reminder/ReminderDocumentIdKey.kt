/*
 * Key function that uses a reminder's `documentId` as its lazy-list key.
 */
package com.velvino.screens.reminder

import com.velvino.models.Reminders

internal object ReminderDocumentIdKey : (Reminders) -> Any {
    override fun invoke(it: Reminders): Any {
        // Two reminders with the same `documentId` would clash as keys.
        return it.documentId
    }
}
