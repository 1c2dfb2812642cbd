/*
 * Shows the top app bar's menu icon button, which opens the navigation drawer when clicked.
 */
package com.velvino.screens.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerNavigationIcon(
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
) {
    @Composable
    operator fun invoke(
        topAppBarScope: RowScope,
    ) {
        // DrawerState.open() is a suspending call, so the click launches it in the supplied
        // coroutine scope instead of calling it directly.
        IconButton(
            onClick = { coroutineScope.launch { drawerState.open() } },
            interactionSource = null,
            content = ComposableSingletonsRemindersScreen.menuIcon,
        )
    }
}
