/*
 * Renders an icon button that shows the shared back icon and pops the navigation back stack when
 * clicked.
 */
package com.velvino.screens.journal.editEntry

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class BackIconButtonContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = PopBackStackAction(navController),
            content = ComposableSingletonsEditEntryScreenKt.backIcon
        )
    }
}
