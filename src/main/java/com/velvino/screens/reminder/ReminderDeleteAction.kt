/*
 * Action that calls the `onDelete` callback and does nothing else.
 */
package com.velvino.screens.reminder

internal class ReminderDeleteAction(private val onDelete: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}
