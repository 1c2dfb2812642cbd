/*
 * Gives a lazy list the key for an index by applying `key` to that reminder.
 */
package com.velvino.screens.reminder

import com.velvino.models.Reminders

internal class ItemKey(
    private val key: (Reminders) -> Any,
    private val items: MutableList<Reminders>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Compose lazy lists reject duplicate keys.
        return key(items[index])
    }
}
