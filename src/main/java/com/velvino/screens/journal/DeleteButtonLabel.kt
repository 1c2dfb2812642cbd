/*
 * Composable delete button label that shows a loading spinner in place of the text while the
 * shared deleting flag is true.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.velvino.common.composables.LoadingSpinner

class DeleteButtonLabel(
    private val isDeleting: MutableState<Boolean>
) {
    /**
     * Reading the flag here subscribes this composable to it, so flipping the flag swaps spinner
     * and text on recomposition.
     */
    @Composable
    fun invoke(scope: RowScope) {
        // Show a spinner while the deletion is in progress
        if (isDeleting.value) {
            LoadingSpinner()
        } else {
            Text(
                text = "Delete",
                color = Color.Black,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
