/*
 * A second action that does nothing when called.
 */
package com.velvino.screens.reminder

internal object ReminderNoOpAlternateAction : () -> Unit {
    override fun invoke() {

    }
}
