/*
 * Draws the plant card screen's top bar with an empty title and a back arrow that pops the
 * navigation back stack. The NavController comes in through the constructor, and the invoke
 * operator lets an instance be passed straight into a slot that expects a composable lambda.
 */
package com.velvino.screens.info.plantCard

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * Invoked from a slot expecting a no-argument composable lambda, such as Scaffold's topBar.
 */
class PlantCardScreenAppBar(
    private val navController: NavController
) {
    /**
     * The opt-in is needed because this Material3 TopAppBar is marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The bar's container color is fixed here rather than taken from the theme.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(
                    onClick = { navController.popBackStack() }
                ) {
                    // The tap result from popBackStack is ignored, so if nothing can be popped the
                    // tap has no effect.
                    Icon(
                        imageVector = Icons.Rounded.ArrowBack,
                        contentDescription = "Back Button",
                        modifier = Modifier.size(42.dp),
                        tint = Color.White
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF738376)
            )
        )
    }
}
