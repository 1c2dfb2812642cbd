/*
 * Top-bar navigation icon that opens the side drawer when tapped.
 */
package com.velvino.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileScreenNavigationIcon(
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
) {

    @Composable
    fun RowScope.Content(){
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // open() is a suspend function that waits for the drawer animation, so it runs
                    // in the supplied coroutine scope.
                    drawerState.open()
                }
            },
            // The white 42dp "Menu" icon of the profile's singletons.
            content = menuIcon
        )

    }
}
