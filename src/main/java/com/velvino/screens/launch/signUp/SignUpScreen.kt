/*
 * Shows the sign-up form bound to SignUpViewModel's state. It uses the login screen's layout with
 * a username field added. Edits and the Sign Up button go to the view model. When signUpStatus
 * becomes true, an effect navigates to the main route and clears the launch route from the back
 * stack. The Log In link pops this screen and returns to the one beneath it.
 */
package com.velvino.screens.launch.signUp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

// Username, email and password; on success the main graph replaces the launch screens.
@Composable
fun SignUpScreen(
    navController: NavController,
    signUpViewModel: SignUpViewModel = viewModel()
) {
    // The `by` delegate unwraps the collected state, so every emission from the view model
    // recomposes the form.
    val uiState by signUpViewModel.uiState.collectAsState()

    // Keyed on signUpStatus, so the effect reruns only when that flag changes. It navigates only
    // once the flag is true.
    LaunchedEffect(uiState.signUpStatus) {
        if (uiState.signUpStatus) {
            navController.navigate(NavRoutes.MainRoute.name) {
                // inclusive = true also removes the launch route, so Back from the main graph
                // cannot return to sign-up or login.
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
        Text("Create Account", style = MaterialTheme.typography.headlineMedium, color = Color.White)
        NameField("Username", uiState.username, signUpViewModel::onUsernameChange)
        NameField("Email", uiState.email, signUpViewModel::onEmailChange)
        OutlinedTextField(
            value = uiState.password,
            onValueChange = signUpViewModel::onPasswordChange,
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Disabled while the account is being created, so repeated taps cannot create the account
        // or write its document twice.
        Button(
            onClick = { signUpViewModel.signUp() },
            enabled = !uiState.isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),
            modifier = Modifier.fillMaxWidth()
        ) {
            if (uiState.isLoading) LoadingSpinner() else Text("Sign Up", color = Color.White)
        }
        // The view model clears errorMessage on each field edit and at the start of each attempt,
        // so an old message never lingers under a new one.
        if (uiState.errorMessage.isNotEmpty()) {
            Text(uiState.errorMessage, color = Color.Red)
        }
        // Pops rather than navigates, so moving from login to sign-up and back does not stack
        // extra copies of the two screens.
        TextButton(onClick = { navController.popBackStack() }) {
            Text("Already have an account? Log In")
        }
    }
}
