/*
 * Registers a nested navigation graph under the route "LaunchRoute" that opens on the login screen
 * and also holds the sign-up screen.
 */
package com.velvino.screens.launch

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.velvino.screens.launch.login.LoginScreen
import com.velvino.screens.launch.signUp.SignUpScreen

/**
 * Both screens receive the caller's NavController, so they navigate on one shared back stack.
 */
fun NavGraphBuilder.launchGraph(
    navController: NavController
) {

    navigation(
        startDestination = LaunchNav.LoginScreen.name,
        route = "LaunchRoute"
    ) {

        // Routes are the LaunchNav constant names, so renaming a constant changes the string that
        // navigate calls must match.
        composable(LaunchNav.LoginScreen.name) {

            LoginScreen(
                navController = navController
            )

        }


        composable(LaunchNav.SignUpScreen.name) {

            SignUpScreen(navController)

        }

    }

}
