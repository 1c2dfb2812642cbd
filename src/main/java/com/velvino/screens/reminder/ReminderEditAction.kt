/*
 * Edit action that collapses the expanded flag and then calls `onEdit`.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.MutableState

internal class ReminderEditAction(
    private val onEdit: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is reset first, so the expanded state is already closed when `onEdit` runs.
        expanded.value = false
        onEdit()
    }
}
