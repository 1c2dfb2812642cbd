/*
 * Draws a white rounded menu icon inside a top app bar row; it keeps the row scope so the icon's
 * modifier can use row-only layout options.
 */
package com.velvino.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TopAppBarMenuIcon(
    private val thisTopAppBar: RowScope,

) {

    @Composable
    operator fun invoke() { // Menu icon
        Icon(

            imageVector = Icons.Rounded.Menu,
            contentDescription = "Menu",
            modifier = thisTopAppBar
                .run {

                    Modifier
                        .size(42.dp)
                        .weight(0.8f)

                },
            tint = Color.White,

        )
    }
}
