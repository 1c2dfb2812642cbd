/*
 * The app's auth state, collected from MainViewModel, picks the start graph once when the NavHost
 * is built. After that, an effect watches for sign-out and moves the user back to the launch
 * graph. The drawer wraps the whole NavHost and shares the NavController and DrawerState with it.
 * mainGraph registers every main screen, several with path arguments that fall back to "false" or
 * "" when absent.
 */
package com.velvino.screens

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.velvino.screens.home.HomeScreen
import com.velvino.screens.info.PlantInfoScreen
import com.velvino.screens.info.plantCard.PlantCardScreen
import com.velvino.screens.journal.JournalScreen
import com.velvino.screens.journal.editEntry.EditEntryScreen
import com.velvino.screens.journal.entries.EntriesScreen
import com.velvino.screens.journal.gallery.GalleryScreen
import com.velvino.screens.launch.launchGraph
import com.velvino.screens.plantImageSearch.ImageSearchScreen
import com.velvino.screens.profile.ProfileScreen
import com.velvino.screens.reminder.RemindersScreen
import com.velvino.screens.reminder.editReminder.EditReminderScreen

// The app's navigation: the launch graph (login, sign-up) for signed-out users, the main graph inside the drawer.
@Composable
fun MainCompose(context: Context) {
    // The same view model is handed to Menu, whose Sign Out item changes authStatus.
    val mainViewModel: MainViewModel = viewModel()
    // Collected as state, authStatus drives the start destination, the sign-out effect and whether
    // drawer gestures are enabled.
    val authStatus by mainViewModel.authStatus.collectAsState()
    val navController = rememberNavController()
    // Created here so that the drawer and the screens that take drawerState share one state.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // The start is fixed when the host is made; later sign-ins and sign-outs navigate.
    val startDestination = remember { if (authStatus) NavRoutes.MainRoute.name else NavRoutes.LaunchRoute.name }

    // Signed out (drawer, account deletion, any source) while on a main screen: back to login, history cleared.
    LaunchedEffect(authStatus) {
        // The check only fires on screens of the main graph; a sign-out while already in the
        // launch graph causes no navigation.
        if (!authStatus && navController.currentDestination?.parent?.route == NavRoutes.MainRoute.name) {
            drawerState.close()
            // popUpTo the root graph, inclusive, empties the back stack, so Back from login cannot
            // return to a main screen.
            navController.navigate(NavRoutes.LaunchRoute.name) { popUpTo(navController.graph.id) { inclusive = true } }
        }
    }

    // Swiping is disabled while signed out, so the drawer cannot be dragged open over login.
    Menu(drawerState, navController, mainViewModel, gesturesEnabled = authStatus) {
        NavHost(navController = navController, startDestination = startDestination) {
            launchGraph(navController)
            mainGraph(navController, drawerState)
        }
    }
}

/**
 * Route templates here are built from MainNav's string form, while other screens navigate with
 * literal strings such as "EditReminderScreen/<id>"; the two must match.
 */
private fun NavGraphBuilder.mainGraph(navController: NavController, drawerState: DrawerState) {
    navigation(startDestination = MainNav.HomeScreen.name, route = NavRoutes.MainRoute.name) {
        composable(MainNav.HomeScreen.name) { HomeScreen(drawerState, navController) }
        // openModal arrives as a string; Menu passes "false", and a missing value also becomes
        // "false".
        composable("${MainNav.JournalScreen}/{openModal}") {
            JournalScreen(drawerState, navController, it.arguments?.getString("openModal") ?: "false")
        }
        composable("${MainNav.JournalEntriesScreen}/{journalId}") {
            EntriesScreen(navController, it.arguments?.getString("journalId") ?: "")
        }
        // This route gives no entryId, so the screen receives "" for it; the next route passes a
        // real one.
        composable("${MainNav.EditEntriesScreen}/{journalId}") {
            EditEntryScreen(navController, it.arguments?.getString("journalId") ?: "", "")
        }
        composable("${MainNav.EditEntriesScreen}/{journalId}/{entryId}") {
            EditEntryScreen(navController, it.arguments?.getString("journalId") ?: "", it.arguments?.getString("entryId") ?: "")
        }
        composable("${MainNav.GalleryScreen}/{journalId}/{entryId}") {
            GalleryScreen(it.arguments?.getString("journalId") ?: "", it.arguments?.getString("entryId") ?: "", navController)
        }
        composable(MainNav.RemindersScreen.name) { RemindersScreen(drawerState, navController) }
        // As with entries, the route without an id passes "" as reminderId.
        composable(MainNav.EditReminderScreen.name) { EditReminderScreen(navController, "") }
        composable("${MainNav.EditReminderScreen}/{reminderId}") {
            EditReminderScreen(navController, it.arguments?.getString("reminderId") ?: "")
        }
        composable(MainNav.ProfileScreen.name) { ProfileScreen(drawerState, navController) }
        composable(MainNav.PlantInfoScreen.name) { PlantInfoScreen(drawerState, navController) }
        composable("${MainNav.PlantCardScreen}/{plantId}") {
            PlantCardScreen(navController, it.arguments?.getString("plantId") ?: "")
        }
        composable(MainNav.ImageSearchScreen.name) { ImageSearchScreen(drawerState, navController) }
    }
}
