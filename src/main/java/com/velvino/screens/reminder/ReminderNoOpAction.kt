/*
 * Action that does nothing when called.
 */
package com.velvino.screens.reminder

internal object ReminderNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
