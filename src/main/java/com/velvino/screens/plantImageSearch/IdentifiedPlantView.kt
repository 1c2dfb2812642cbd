/*
 * Shows one identified plant as a list row, with its common name as the headline and its
 * scientific name in italics beneath it.
 */
package com.velvino.screens.plantImageSearch

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle

@Composable
fun IdentifiedPlantView(plant: PlantMatch) {
    ListItem(
        headlineContent = { Text(plant.commonName) },
        supportingContent = { Text(plant.scientificName, fontStyle = FontStyle.Italic) }
    )
}
