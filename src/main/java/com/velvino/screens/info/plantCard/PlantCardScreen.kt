/*
 * Shows a read-only card for one plant. When the screen is entered with an id, it looks the plant
 * up once and copies its names, picture bytes and fact strings into a PlantCardState. That state
 * goes to the screen content together with a scroll state. Small composables draw the header, the
 * picture, and two titled cards of "name: value" facts from the same state.
 */
package com.velvino.screens.info.plantCard

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.plantdata.PlantDataService

// What the plant card shows: names, picture, general facts and care facts.
class PlantCardState(
    val commonName: String = "",
    val scientificName: String = "",
    val picture: ByteArray? = null,
    val family: String = "",
    val origin: String = "",
    val type: String = "",
    val watering: String = "",
    val sunlight: String = "",
    val soil: String = "",
)

/**
 * The state is rebuilt only when plantId changes. If getPlant returns null for an unknown id, the
 * screen shows a card with empty strings and no picture instead of failing.
 */
@Composable
fun PlantCardScreen(navController: NavController, plantId: String) {
    val plantCardUIState = remember(plantId) {
        // The lookup and the picture load both run synchronously during composition, the first
        // time for each plantId.
        val plant = PlantDataService.getPlant(plantId)
        mutableStateOf(
            if (plant == null) PlantCardState()
            else PlantCardState(plant.commonName, plant.scientificName, PlantDataService.picture(plant), plant.family,
                plant.origin, plant.type, plant.watering, plant.sunlight, plant.soil)
        )
    }
    /**
     * The app bar is built once for each navController, so it is not rebuilt on every
     * recomposition.
     */
    val appBar = remember(navController) { PlantCardScreenAppBar(navController) }
    /**
     * rememberScrollState keeps the scroll position across recompositions, even though the content
     * is built again each time.
     */
    val content = PlantCardScreenContent(rememberScrollState(), plantCardUIState)
    Scaffold(topBar = { appBar() }, content = { padding -> content(padding) })
}

/**
 * Bold common name above the italic scientific name; an empty state gives two blank lines.
 */
@Composable
fun InfoHeader(plantCard: PlantCardState) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(plantCard.commonName, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Text(plantCard.scientificName, style = MaterialTheme.typography.titleMedium, fontStyle = FontStyle.Italic)
    }
}

/**
 * Decodes the bytes only when the picture array changes. The Elvis return draws nothing when there
 * is no picture, or when decodeByteArray returns null for bytes it cannot decode.
 */
@Composable
fun PlantImage(plantCard: PlantCardState) {
    val bitmap = remember(plantCard.picture) {
        plantCard.picture?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
    } ?: return
    // Crop fills the 240dp square and cuts the edges of a non-square picture. FilterQuality.None
    // scales without smoothing, so the pixels stay hard-edged.
    Image(
        bitmap = bitmap,
        contentDescription = "Picture of ${plantCard.commonName}",
        modifier = Modifier.size(240.dp).clip(RoundedCornerShape(20.dp)),
        contentScale = ContentScale.Crop,
        filterQuality = FilterQuality.None
    )
}

/**
 * The facts are shown in this fixed order; an empty field still gets its line, such as "Type: ".
 */
@Composable
fun GeneralInfo(plantCard: PlantCardState) {
    InfoSection("General Info", "Family" to plantCard.family, "Native to" to plantCard.origin, "Type" to plantCard.type)
}

@Composable
fun CareInfo(plantCard: PlantCardState) {
    InfoSection("Care Info", "Watering" to plantCard.watering, "Sunlight" to plantCard.sunlight, "Soil" to plantCard.soil)
}

/**
 * Renders the pairs in the order given, each as name, colon, value. For example, "Soil" paired
 * with "loamy" shows as "Soil: loamy".
 */
@Composable
private fun InfoSection(title: String, vararg facts: Pair<String, String>) {
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge)
            facts.forEach { (name, value) ->
                Text("$name: $value", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
