/*
 * Chooses the delete button's label from the shared isDeleting flag.
 */
package com.velvino.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velvino.common.composables.LoadingSpinner

internal class DeleteButtonContent(
    private val isDeleting: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) = with(buttonScope) {
        // Reading isDeleting.value here subscribes this composable to the state. When
        // DeleteReminderAction sets it to true, recomposition swaps the black "Delete" text for
        // LoadingSpinner.
        if (isDeleting.value) LoadingSpinner()
        else Text(
            text = "Delete",
            color = Color.Black,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
