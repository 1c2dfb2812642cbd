/*
 * Renders the top app bar's menu button. Clicking it runs OpenDrawerAction with the given
 * coroutine scope and drawer state, and TopAppBarMenuIcon draws the icon.
 */
package com.velvino.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenTopBarActions(
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
) {
    @Composable
    fun invoke(topAppBarScope: RowScope) = with(topAppBarScope) {
        IconButton(
            onClick = OpenDrawerAction(
                coroutineScope = coroutineScope,
                drawerState = drawerState
            )
        ) {
            TopAppBarMenuIcon(thisTopAppBar = this)()
        }
    }
}
