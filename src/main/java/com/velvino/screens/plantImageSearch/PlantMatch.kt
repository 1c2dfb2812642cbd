package com.velvino.screens.plantImageSearch

// A plant the data service identified in the chosen image.
data class PlantMatch(val commonName: String, val scientificName: String)
