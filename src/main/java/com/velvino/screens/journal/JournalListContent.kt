package com.velvino.screens.journal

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
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { JournalListHeader() }

        // The list is read once so that size, keys and item content all index the same snapshot.
        val journalsList = journalsUiState.value.journalsList
        // Keys must be unique per journal, because LazyColumn throws on duplicate keys.
        lazyColumn.items(
            journalsList.size,
            key = { index -> JournalKeySelector(journalsList[index]) },
            contentType = { null },
        ) { index ->
            JournalItemContent(
                journalsList = journalsList,
                storage = storage,
                viewModel = journalsViewModel,
                navController = navController,
                showEditModal = showEditModal,
                openDialog = openDialog,
            )(index)
        }

        // The header and footer are separate items that bracket the journal rows.
        lazyColumn.item { JournalListFooter() }
    }
}
