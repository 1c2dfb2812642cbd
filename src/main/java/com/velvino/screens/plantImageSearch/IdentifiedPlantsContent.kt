/*
 * Supplies the body that shows plant identification results: a null list draws nothing and only
 * logs, an empty list shows a centered message, and otherwise each match is drawn through
 * IdentifiedPlantView.
 */
package com.velvino.screens.plantImageSearch

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun IdentifiedPlantsContent(identifiedPlants: List<PlantMatch>?): @Composable (() -> Unit) {
    return {
        // Null and empty are handled apart, so only an empty list puts text on screen.
        if (identifiedPlants != null) {
            if (identifiedPlants.isEmpty()) {
                Text(
                    text = "No identified plants",
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn {
                    // items(count) hands over the index, so identifiedPlants[it] fetches each
                    // match, and only rows in view are composed.
                    items(identifiedPlants.size) {
                        IdentifiedPlantView(identifiedPlants[it])
                    }
                }
            }
        } else {
            Log.d("No identified plants", "No identified plants")
        }
    }
}
