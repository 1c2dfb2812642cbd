/*
 * Builds the lazy list of journal entries from the current UI state, with one animated EntryItem
 * row per entry. Each row's callbacks route user actions: a click stores the entry as selected in
 * the view model, edit navigates to a route built from the entry's journalId and documentId, and
 * delete sets openDialog to true and records the entry in selectedEntry. The list is read from
 * entriesUiState each time the builder is invoked, so it follows the state value at that moment.
 */
package com.velvino.screens.journal.entries

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.velvino.screens.MainNav

internal class EntriesListContent(
    private val entriesUiState: State<EntriesUiState>,
    private val entriesViewModel: com.velvino.screens.journal.entries.EntriesViewModel,
    private val navController: androidx.navigation.NavController,
    private val openDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedEntry: androidx.compose.runtime.MutableState<com.velvino.models.Entries>,
) : (LazyListScope) -> Unit {
    /**
     * animateItemPlacement is experimental foundation API and needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        val entriesList =
            entriesUiState.value
                .entriesList
        // With key = null, items are keyed by position; ItemKeyAt with a lambda returning null
        // gives every index the content type null, so index 0 maps to key(entriesList[0]), which
        // is null.
        lazyListScope.items(
            count = entriesList.size,
            key = null,
            contentType = ItemKeyAt(
                key = { null },
                items = entriesList,
            ),
        ) { entryIndex ->
            val entries = entriesList[entryIndex]
            // Position changes of this row, such as after a removal, are animated.
            Row(
                modifier =
                    Modifier.animateItemPlacement(),
            ) {
                // Item container
                EntryItem(
                    storage = entriesViewModel.storage(),
                    entry = entries,
                    onItemClick = {
                        // update the selected entry
                        entriesViewModel.setSelectedEntry(entries)
                    },
                    onItemEdit = {
                        // navigate.
                        navController.navigate(
                            "${MainNav.EditEntriesScreen}" +
                                "/${entries.journalId}" +
                                "/${entries.documentId}",
                        )
                    },
                    onItemDelete = {
                        openDialog.value = true
                        selectedEntry.value = entries
                    },
                    navController = navController,
                )
            }
        }
    }
}
