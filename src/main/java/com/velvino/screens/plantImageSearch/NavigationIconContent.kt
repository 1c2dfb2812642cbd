/*
 * Supplies a top bar's navigation icon: a menu button whose click opens the given drawer.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun NavigationIconContent(
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
): @Composable (RowScope.() -> Unit) {
    return {
        IconButton(onClick = {
            coroutineScope.launch {
                drawerState.open()
            }
        }) {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "Menu"
            )
        }
    }
}
