/*
 * Shows a searchable list of plants and opens the card of the plant the user taps. The typed query
 * is kept in saveable state, and each change reruns the search against PlantDataService. Each
 * result row navigates to the card route with that plant's id appended. The menu button in the top
 * bar opens the navigation drawer that the caller passes in.
 */
package com.velvino.screens.info

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.plantdata.PlantDataService
import com.velvino.common.composables.SearchBar
import com.velvino.screens.MainNav
import kotlinx.coroutines.launch

// Searches the plant data service by name and opens the chosen plant's card.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlantInfoScreen(drawerState: DrawerState, navController: NavController) {
    // drawerState.open() is a suspend call, so the menu button launches it in this scope, which
    // belongs to the composition.
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the typed text when the activity is recreated, for example on
    // rotation, so the list does not reset to an empty query.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on query, so the search runs again only when the text changes and not on every
    // recomposition; it runs synchronously during composition.
    val plants = remember(query) { PlantDataService.searchPlants(query) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Plant Info", color = Color.White, style = MaterialTheme.typography.titleLarge) },
                actions = {
                    IconButton(onClick = { coroutineScope.launch { drawerState.open() } }) {
                        Icon(Icons.Rounded.Menu, contentDescription = "Menu", modifier = Modifier.size(42.dp), tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF738376))
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).background(Color(0xFFAEC2B2))) {
            // Each keystroke writes straight into query, which recomposes the screen and triggers
            // the keyed search above.
            SearchBar(query = query, onQueryChange = { query = it }, modifier = Modifier.fillMaxWidth().padding(16.dp))
            LazyColumn {
                // Keys keep each row's identity stable while the results change; LazyColumn throws
                // if two plants in one result share an id. A tap navigates to
                // MainNav.PlantCardScreen.name, a slash, then the plant id.
                items(plants, key = { it.id }) { plant ->
                    ListItem(
                        headlineContent = { Text(plant.commonName) },
                        supportingContent = { Text(plant.scientificName, fontStyle = FontStyle.Italic) },
                        modifier = Modifier.clickable { navController.navigate("${MainNav.PlantCardScreen.name}/${plant.id}") }
                    )
                }
            }
        }
    }
}
