/*
 * Navigates to the entries screen of one journal when invoked.
 */
package com.velvino.screens.journal

import androidx.navigation.NavController
import com.velvino.models.Journals
import com.velvino.screens.MainNav

internal class JournalOpenEntries(
    private val navController: NavController,
    private val journal: Journals,
) : () -> Unit {
    override fun invoke() {
        // The route is the JournalEntriesScreen value, a slash, then documentId, for example
        // "<screen>/abc123".
        navController.navigate("${MainNav.JournalEntriesScreen}/${journal.documentId}")
    }
}
