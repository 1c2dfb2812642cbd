/*
 * A no-argument action that launches a coroutine in the given scope to open the drawer, because
 * DrawerState.open is a suspending call.
 */
package com.velvino.screens.home

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenDrawerAction(

    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState

) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            drawerState.open()

        }
    }
}
