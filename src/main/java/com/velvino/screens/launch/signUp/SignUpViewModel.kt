/*
 * Validates the sign-up form, then creates the Auth account and writes its profile document,
 * reducing the outcome to a single error string or success. signUp requires all three fields to be
 * non-blank and marks the form as loading. In viewModelScope it creates the user with the trimmed
 * email, then sets users/{uid} to the username, the email and an empty profilePicture. Each path
 * through the try yields null for success or a message, and one final update clears loading and
 * derives signUpStatus from that value.
 */
package com.velvino.screens.launch.signUp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * signUpStatus turns true only after both the account and its document are written; errorMessage
 * holds the text shown under the button.
 */
data class SignUpState(
    val username: String = "",
    val email: String = "",
    val password: String = "",
    val signUpStatus: Boolean = false,
    val errorMessage: String = "",
    val isLoading: Boolean = false
)

// Creates the Auth account and its users/{uid} document (read by the profile).
class SignUpViewModel : ViewModel() {

    private val auth = Firebase.auth
    private val firestore = Firebase.firestore

    private val _uiState = MutableStateFlow(SignUpState())
    val uiState: StateFlow<SignUpState> = _uiState

    fun onUsernameChange(username: String) = _uiState.update { it.copy(username = username, errorMessage = "") }

    fun onEmailChange(email: String) = _uiState.update { it.copy(email = email, errorMessage = "") }

    fun onPasswordChange(password: String) = _uiState.update { it.copy(password = password, errorMessage = "") }

    fun signUp() {
        val state = _uiState.value
        // isBlank also treats whitespace-only input as empty, so a username of "  " is rejected
        // here.
        if (state.username.isBlank() || state.email.isBlank() || state.password.isBlank()) {
            _uiState.update { it.copy(errorMessage = "Please fill in all fields") }
            return
        }
        _uiState.update { it.copy(isLoading = true, errorMessage = "") }
        viewModelScope.launch {
            val error = try {
                val email = state.email.trim()
                // The document is keyed by the new account's uid, so it can only be written after
                // creation succeeds. A throw here skips the write and goes straight to the
                // catches.
                val user = auth.createUserWithEmailAndPassword(email, state.password).await().user!!
                // set writes the whole document at users/{uid}. profilePicture starts empty, which
                // ImagePic on the profile screen draws as a gray circle with no image.
                firestore.collection("users").document(user.uid).set(
                    mapOf("username" to state.username.trim(), "email" to email, "profilePicture" to "")
                ).await()
                // null marks success for the single state update below.
                null
            } catch (e: FirebaseAuthWeakPasswordException) {
                "Password must be at least 6 characters"
            } catch (e: FirebaseAuthInvalidCredentialsException) {
                "Please enter a valid email"
            } catch (e: FirebaseAuthUserCollisionException) {
                "An account already exists with this email"
            } catch (e: Exception) {
                // The specific auth exceptions above are matched first. Any other failure,
                // including one from the Firestore write, shows its own message or "Sign up
                // failed".
                e.message ?: "Sign up failed"
            }
            // A single update covers every outcome. Success sets signUpStatus and clears
            // errorMessage; failure leaves signUpStatus false and shows the message.
            _uiState.update { it.copy(isLoading = false, signUpStatus = error == null, errorMessage = error ?: "") }
        }
    }
}
