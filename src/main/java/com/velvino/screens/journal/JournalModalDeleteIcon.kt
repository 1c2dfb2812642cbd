/*
 * Draws an icon button that calls the given delete callback when tapped.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class JournalModalDeleteIcon(private val onDelete: () -> Unit) {
    @Composable
    operator fun invoke(badge: RowScope) {
        // Keying remember on onDelete keeps the same click object across recompositions until a
        // different callback is passed.
        IconButton(
            onClick = remember(onDelete) { JournalDeleteClick(onDelete) },
            content = ComposableSingletonsJournalScreenKt.deleteImageIcon,
        )
    }
}
