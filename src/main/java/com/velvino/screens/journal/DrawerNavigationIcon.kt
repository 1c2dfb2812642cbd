/*
 * Composable icon button that opens the navigation drawer when tapped.
 */
package com.velvino.screens.journal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerNavigationIcon(
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
) {
    @Composable
    fun invoke(scope: RowScope) {
        IconButton(onClick = {
            coroutineScope.launch {
                drawerState.open()
            }
        }) {
            ComposableSingletonsJournalScreenKt.menuIcon()
        }
    }
}
