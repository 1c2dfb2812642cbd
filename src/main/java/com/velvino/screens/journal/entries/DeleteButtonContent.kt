/*
 * Shows a loading spinner while isDeleting is true, otherwise a black "Delete" label, inside the
 * delete button's row.
 */
package com.velvino.screens.journal.entries

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.velvino.common.composables.LoadingSpinner

@Composable
internal fun RowScope.DeleteButtonContent(isDeleting: MutableState<Boolean>) {
    // Reading isDeleting.value here subscribes this composable, so changing the flag swaps spinner
    // and text on recomposition.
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
