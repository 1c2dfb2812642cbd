package com.velvino.screens.info.plantCard

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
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
 * Implements a composable function type, so an instance can be passed straight into a slot
 * expecting a no-argument composable lambda.
 */
class PlantCardScreenAppBar(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(
                    onClick = { navController.navigate(route = "PlantInfoScreen") }
                ) {
                    // The description is what screen readers announce; white tint contrasts with
                    // the container colour.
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
