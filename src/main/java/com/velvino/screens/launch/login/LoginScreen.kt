/*
 * Shows the login form from LoginViewModel's state and sends every edit and button press back to
 * it, keeping no form state of its own. Email and password sign-in goes through login(). Google
 * sign-in first launches the account chooser and passes any non-null id token on to
 * signInWithGoogle. When the view model sets loginStatus, an effect navigates to the main route
 * and removes the launch route from the back stack, so Back cannot return to this form.
 */
package com.velvino.screens.launch.login

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.velvino.common.composables.LoadingSpinner
import com.velvino.common.composables.NameField
import com.velvino.screens.NavRoutes
import com.velvino.screens.launch.LaunchNav
import googlesignin.ChooseGoogleAccount

// Email/password and Google sign-in; on success the main graph replaces the launch screens.
@Composable
fun LoginScreen(
    navController: NavController,
    loginViewModel: LoginViewModel = viewModel()
) {
    // The `by` delegate unwraps the collected State, so each new state the view model emits
    // recomposes the screen with its fields read directly.
    val uiState by loginViewModel.uiState.collectAsState()

    // A null token starts no sign-in, so the form stays as it was and shows no error.
    val googleSignIn = rememberLauncherForActivityResult(ChooseGoogleAccount()) { idToken ->
        if (idToken != null) loginViewModel.signInWithGoogle(idToken)
    }

    // Keyed on loginStatus, so the effect runs again only when that flag changes, not on every
    // keystroke. It navigates once, when the flag turns true.
    LaunchedEffect(uiState.loginStatus) {
        if (uiState.loginStatus) {
            navController.navigate(NavRoutes.MainRoute.name) {
                // inclusive = true pops the launch route itself as well, leaving the main graph at
                // the bottom of the back stack.
                popUpTo(NavRoutes.LaunchRoute.name) { inclusive = true }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Welcome Back", style = MaterialTheme.typography.headlineMedium, color = Color.White)
        NameField("Email", uiState.email, loginViewModel::onEmailChange)
        OutlinedTextField(
            value = uiState.password,
            onValueChange = loginViewModel::onPasswordChange,
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Disabled while a sign-in is running, so a second tap cannot start a parallel request.
        Button(
            onClick = { loginViewModel.login() },
            enabled = !uiState.isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),
            modifier = Modifier.fillMaxWidth()
        ) {
            if (uiState.isLoading) LoadingSpinner() else Text("Log In", color = Color.White)
        }
        // The view model clears the message on every field edit, so the red text disappears as
        // soon as the user types again.
        if (uiState.errorMessage.isNotEmpty()) {
            Text(uiState.errorMessage, color = Color.Red)
        }
        IconButton(
            onClick = { googleSignIn.launch(Unit) },
            modifier = Modifier.size(width = 320.dp, height = 56.dp)
        ) {
            googleLogoIcon()
            // The logo is a plain placeholder, so the button also names what it does.
            Text("Sign In with Google", color = Color.White)
        }
        // Pushes the sign-up screen on top of this one; its Log In link pops back here.
        TextButton(onClick = { navController.navigate(LaunchNav.SignUpScreen.name) }) {
            Text("Don't have an account? Sign Up")
        }
    }
}
