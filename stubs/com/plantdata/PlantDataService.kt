// Stand-in for the outside plant data service that the plant info, plant card, image search and
// journal screens read: a small catalogue (plants.json beside this file, one placeholder picture
// each under pictures/) answering name searches, detail look-ups and identification from a photo.
// Identification answers the plants whose picture has the same bytes as the photo.
package com.plantdata

import org.json.JSONObject

class PlantRecord(
    val id: String,
    val commonName: String,
    val scientificName: String,
    val family: String,
    val origin: String,
    val type: String,
    val watering: String,
    val sunlight: String,
    val soil: String,
)

object PlantDataService {
    private val plants: List<PlantRecord> by lazy {
        val json = JSONObject(resource("/com/plantdata/plants.json").toString(Charsets.UTF_8)).getJSONArray("plants")
        (0 until json.length()).map { i ->
            val o = json.getJSONObject(i)
            PlantRecord(o.getString("id"), o.getString("commonName"), o.getString("scientificName"),
                o.getString("family"), o.getString("origin"), o.getString("type"),
                o.getString("watering"), o.getString("sunlight"), o.getString("soil"))
        }
    }

    private fun resource(path: String): ByteArray =
        PlantDataService::class.java.getResourceAsStream(path)!!.use { it.readBytes() }

    /** Plants whose common or scientific name contains [query], ignoring case; none for a blank query. */
    fun searchPlants(query: String): List<PlantRecord> {
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        return plants.filter { it.commonName.contains(text, true) || it.scientificName.contains(text, true) }
    }

    fun getPlant(id: String): PlantRecord? = plants.find { it.id == id }

    /** The plant's picture (PNG bytes). */
    fun picture(plant: PlantRecord): ByteArray = resource("/com/plantdata/pictures/${plant.id}.png")

    /** The plants whose picture is the same image as [photo]. */
    fun identify(photo: ByteArray): List<PlantRecord> = plants.filter { picture(it).contentEquals(photo) }
}
