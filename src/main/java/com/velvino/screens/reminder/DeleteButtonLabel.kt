/*
 * Chooses the delete button's content from the shared deleting flag: a loading spinner while it is
 * true, otherwise the black "Delete" text in the theme's bodyLarge style.
 */
package com.velvino.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.velvino.common.composables.LoadingSpinner

internal class DeleteButtonLabel(
    private val isDeletingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        // Reading the state's value here subscribes this composable, so setting the flag in
        // DeleteButton's click recomposes the label.
        if (isDeletingState.value) {
            LoadingSpinner()
        } else {
            Text(
                text = "Delete",
                color = Color.Black,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                textDecoration = null,
                textAlign = null,
                onTextLayout = null,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
