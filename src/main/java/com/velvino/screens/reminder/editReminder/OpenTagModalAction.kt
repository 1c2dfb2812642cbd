/*
 * Click handler that shows the tag modal by setting the shared visibility state to true.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.runtime.MutableState

internal class OpenTagModalAction(
    private val showTagModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTagModal.value = true
    }
}
