/*
 * Callable that opens the edit-entries screen with a route of the screen name, a slash and
 * journalId, so journalId "j1" gives "<EditEntriesScreen>/j1".
 */
package com.velvino.screens.journal.entries

import androidx.navigation.NavController
import com.velvino.screens.MainNav

internal class NavigateToEditEntries(
    private val navController: NavController,
    private val journalId: String,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("${MainNav.EditEntriesScreen}/$journalId")
    }
}
