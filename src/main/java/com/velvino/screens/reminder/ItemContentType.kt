/*
 * Gives a lazy list the content type for an index by looking up that reminder.
 */
package com.velvino.screens.reminder

import com.velvino.models.Reminders

internal class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: MutableList<Reminders>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside `items` throws.
        return contentType(items[index])
    }
}
