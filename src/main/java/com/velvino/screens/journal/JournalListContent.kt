/*
 * Fills a lazy column with a top spacer, one row per journal in the current UI state, and a bottom
 * spacer. Each row builds a JournalItemContent that holds the shared storage reference, view
 * model, nav controller and dialog flags. It then calls that content with the row's scope and
 * index.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.google.firebase.storage.StorageReference

internal class JournalListContent(
    private val journalsUiState: State<JournalsUiState>,
    private val storage: StorageReference,
    private val journalsViewModel: JournalsViewModel,
    private val navController: NavController,
    private val showEditModal: MutableState<Boolean>,
    private val openDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposableSingletonsJournalScreenKt.listTopSpacer)

        // The list is read once per invoke, and both the key lambda and every row index into this
        // same list, so keys and rows stay aligned.
        val journalsList = journalsUiState.value.journalsList
        // Compose rejects duplicate keys, so each journal must yield a distinct
        // JournalDocumentIdKey; a null contentType puts every row in one reuse group.
        lazyColumn.items(
            journalsList.size,
            key = { index -> JournalDocumentIdKey(journalsList[index]) },
            contentType = { null },
        ) { index ->
            JournalItemContent(
                items = journalsList,
                storage = storage,
                journalsViewModel = journalsViewModel,
                navController = navController,
                showEditModal = showEditModal,
                openDialog = openDialog,
            )(this, index)
        }

        lazyColumn.item(content = ComposableSingletonsJournalScreenKt.listBottomSpacer)
    }
}
