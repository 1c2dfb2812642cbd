/*
 * Lays out the plant card body as one vertically scrolling column that stacks header, image,
 * general info and care sections, all fed from one PlantCardState. The caller supplies the scroll
 * state and the State holder, so it owns both scroll position and data. Reading the State during
 * composition makes the column recompose when it changes.
 */
package com.velvino.screens.info.plantCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Invoked from a slot receiving PaddingValues, such as Scaffold content.
 */
class PlantCardScreenContent(
    private val scrollState: ScrollState,
    private val plantCardUIState: State<PlantCardState>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Padding comes before verticalScroll, so the Scaffold insets sit outside the scrolling
        // area. Background comes after it, so the color covers the full scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .background(Color(0xFFAEC2B2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All four sections read the same State value in one composition, so they always show
            // the same card.
            InfoHeader(plantCard = plantCardUIState.value)
            PlantImage(plantCard = plantCardUIState.value)
            GeneralInfo(plantCard = plantCardUIState.value)
            CareInfo(plantCard = plantCardUIState.value)
            // Padding of 30.dp on every side of an empty Spacer gives 60dp of height (30 top plus
            // 30 bottom), leaving room after the last section.
            Spacer(modifier = Modifier.padding(30.dp))
        }

    }
}
