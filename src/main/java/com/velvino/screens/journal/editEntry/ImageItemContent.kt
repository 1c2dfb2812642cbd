/*
 * Draws one image of a lazy row. It reads the id and image reference from the list entry at the
 * given index, sizes and pads a centered box, and places an EntryImage in it whose delete action
 * removes that id through the view model.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.firebase.storage.StorageReference

@ExperimentalFoundationApi
class ImageItemContent(
    private val items: List<*>,
    private val storage: StorageReference,
    private val editEntryViewModel: EditEntryViewModel
) {
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int
    ) {
        // Each element must be a map holding both a "key" entry and a "value" entry. An element of
        // another type fails the cast, and a missing entry makes !! throw.
        val pair = items[index] as Map<String, String>
        val id = pair["key"]!!
        val uri = pair["value"]!!
        // animateItemPlacement is only available on LazyItemScope, so the modifier is built inside
        // that scope. The 16dp end padding falls within the 130dp width and separates neighbouring
        // images.
        val itemModifier = with(lazyItem) {
            Modifier
                .width(130.dp)
                .height(120.dp)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .animateItemPlacement()
        }
        Box(
            modifier = itemModifier,
            contentAlignment = Alignment.Center
        ) {
            EntryImage(
                uri = uri,
                storage = storage,
                deleteAction = DeleteImageAction(editEntryViewModel, id)
            )
        }
    }
}
