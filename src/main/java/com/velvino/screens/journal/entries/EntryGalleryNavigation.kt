/*
 * Navigates to one entry's gallery when invoked, building the route from MainNav.GalleryScreen,
 * then the journal id, then the entry id, separated by slashes.
 */
package com.velvino.screens.journal.entries

import androidx.navigation.NavController
import com.velvino.screens.MainNav

internal class EntryGalleryNavigation(
    private val navController: NavController,
    private val journalId: String,
    private val entryId: String
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("${MainNav.GalleryScreen}/$journalId/$entryId")
    }
}
