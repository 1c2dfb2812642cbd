/*
 * Click handler that hides the tag modal by setting the shared visibility state to false.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.runtime.MutableState

internal class CloseTagModalAction(
    private val showTagModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTagModal.value = false
    }
}
