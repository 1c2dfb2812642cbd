/*
 * Keeps the login form in one StateFlow and turns each sign-in attempt into a loading, success or
 * error state. Field edits clear any shown error. login() requires both fields to be non-blank
 * before it hands an email and password request to signIn, and signInWithGoogle hands over a
 * credential request in the same way. signIn runs the request in viewModelScope and maps Firebase
 * exceptions to messages. On success it sets loginStatus, which the screen watches in order to
 * navigate.
 */
package com.velvino.screens.launch.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

// Holds the login form and signs the user in with email and password or a Google id token.
class LoginViewModel : ViewModel() {

    private val auth = Firebase.auth

    private val _uiState = MutableStateFlow(LoginState())
    /**
     * Exposed as a read-only StateFlow, so only this class changes the state.
     */
    val uiState: StateFlow<LoginState> = _uiState

    fun onEmailChange(email: String) = _uiState.update { it.copy(email = email, errorMessage = "") }

    fun onPasswordChange(password: String) = _uiState.update { it.copy(password = password, errorMessage = "") }

    fun login() {
        val state = _uiState.value
        // Only blankness is checked here, and a whitespace-only email such as "  " fails it. A
        // malformed email is left for Firebase to reject.
        val allFieldsCorrect = state.email.isNotBlank() && state.password.isNotBlank()
        _uiState.update { it.copy(allFieldsCorrect = allFieldsCorrect) }
        if (!allFieldsCorrect) {
            _uiState.update { it.copy(errorMessage = "Please fill in all fields") }
            return
        }
        // The email is trimmed, but the password is sent exactly as typed. state was read before
        // the update above, so it holds the fields as they were checked.
        signIn { auth.signInWithEmailAndPassword(state.email.trim(), state.password).await() }
    }

    // The id token comes from the Google account chooser; Firebase signs in with it as a credential.
    fun signInWithGoogle(idToken: String) {
        signIn { auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).await() }
    }

    private fun signIn(request: suspend () -> Unit) {
        // Loading starts and the old error clears before the coroutine launches, so the button
        // disables at once.
        _uiState.update { it.copy(isLoading = true, errorMessage = "") }
        viewModelScope.launch {
            try {
                // A failure thrown by await() skips the success update and lands in a catch below.
                // The specific auth exceptions come before Exception so they are matched first,
                // and every branch resets isLoading.
                request()
                _uiState.update { it.copy(isLoading = false, loginStatus = true) }
            } catch (e: FirebaseAuthInvalidUserException) {
                _uiState.update { it.copy(isLoading = false, errorMessage = "No account found with this email") }
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                _uiState.update { it.copy(isLoading = false, errorMessage = "Incorrect email or password") }
            } catch (e: Exception) {
                // Any other failure shows Firebase's own message, or "Login failed" when the
                // exception has none.
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message ?: "Login failed") }
            }
        }
    }
}
