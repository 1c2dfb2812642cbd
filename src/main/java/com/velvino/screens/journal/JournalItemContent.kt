/*
 * Draws one journal row of a lazy list by taking the item at an index from items and handing it to
 * PlantJournalCard. The card's edit and delete callbacks only set the shared showEditModal and
 * openDialog flags. Whatever observes those flags shows the edit modal or the delete dialog.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.velvino.models.Journals
import com.google.firebase.storage.StorageReference

internal class JournalItemContent(
	private val items: List<Any?>,
	private val storage: StorageReference,
	private val journalsViewModel: JournalsViewModel,
	private val navController: NavController,
	private val showEditModal: MutableState<Boolean>,
	private val openDialog: MutableState<Boolean>,
) {
	@ExperimentalFoundationApi
	@Composable
	operator fun invoke(
		lazyItemScope: LazyItemScope,
		index: Int,
	) {
			// The cast throws if the item at this index is not a Journals.
			val journals = items[index] as Journals
			// animateItemPlacement is only reachable on a LazyItemScope, hence the with block; it
			// animates the row when its place in the list changes. The call is experimental, which
			// is why invoke carries the ExperimentalFoundationApi annotation.
			val modifier =
				with(lazyItemScope) {
					Modifier.animateItemPlacement().fillMaxWidth()
				}
			Row(
				modifier = modifier,
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.Top,
			) {
				PlantJournalCard(
					storage,
					journals,
					journalsViewModel,
					navController,
					// edit
					{ showEditModal.value = true },
					// delete
					{ openDialog.value = true },
				)
			}
	}
}
