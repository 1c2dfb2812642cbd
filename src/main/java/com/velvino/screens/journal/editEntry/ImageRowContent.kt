/*
 * Emits one lazy-row item per entry of the UI state's image list and delegates the drawing of each
 * item to ImageItemContent.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import com.google.firebase.storage.StorageReference

@ExperimentalFoundationApi
internal class ImageRowContent(
    private val editEntryUiState: EditEntryUiState,
    private val storage: StorageReference,
    private val editEntryViewModel: EditEntryViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        val items = editEntryUiState.imageList
        // With a null key, items are identified by their position. Every item gets a null content
        // type, so all items share one reuse pool.
        lazyRow.items(
            count = items.size,
            key = null,
            contentType = ListItemContentType(NullContentType, items),
            itemContent = { index -> ImageItemContent(items, storage, editEntryViewModel)(this, index) }
        )
    }
}
