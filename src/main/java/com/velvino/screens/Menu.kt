/*
 * Wraps the screens in a modal drawer colored like the app bars. Each item starts closing the
 * drawer in a coroutine and navigates at once, without waiting for the animation. Sign Out only
 * calls the view model; closing the drawer and leaving the main graph happen in MainCompose's auth
 * effect.
 */
package com.velvino.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch

// The side drawer: a back arrow that closes it, one item per main screen, and sign-out.
@Composable
fun Menu(
    drawerState: DrawerState,
    navController: NavController,
    mainViewModel: MainViewModel,
    gesturesEnabled: Boolean,
    content: @Composable () -> Unit
) {
    // DrawerState.close suspends, so the click handlers need a coroutine scope.
    val coroutineScope = rememberCoroutineScope()
    // The Journal route fills the openModal argument with "false".
    val items = listOf(
        "Home" to MainNav.HomeScreen.name,
        "Journal" to "${MainNav.JournalScreen}/false",
        "Reminders" to MainNav.RemindersScreen.name,
        "Plant Info" to MainNav.PlantInfoScreen.name,
        "Image Search" to MainNav.ImageSearchScreen.name,
        "Profile" to MainNav.ProfileScreen.name,
    )
    // Every item is unselected, so the sheet never highlights the current screen; the items show
    // white text on a transparent background.
    val colors = NavigationDrawerItemDefaults.colors(unselectedContainerColor = Color.Transparent, unselectedTextColor = Color.White)
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = gesturesEnabled,
        drawerContent = {
            ModalDrawerSheet(drawerContainerColor = Color(0xFF738376)) {
                IconButton(onClick = { coroutineScope.launch { drawerState.close() } }, modifier = Modifier.padding(8.dp),
                    content = ComposableSingletonsMenu.backIcon)
                // launchSingleTop stops a second copy of a screen from being pushed when that
                // route is already on top.
                items.forEach { (label, route) ->
                    NavigationDrawerItem(
                        label = { Text(label) },
                        selected = false,
                        onClick = {
                            coroutineScope.launch { drawerState.close() }
                            navController.navigate(route) { launchSingleTop = true }
                        },
                        colors = colors
                    )
                }
                // Sign Out leaves the drawer open itself; MainCompose closes it after authStatus
                // turns false.
                NavigationDrawerItem(
                    label = { Text("Sign Out") },
                    selected = false,
                    onClick = { mainViewModel.signOut() },
                    colors = colors
                )
            }
        },
        content = content
    )
}
