package com.velvino.screens.profile

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.UUID

// profilePicture is the picture's file name under Storage "user_photos/", or the Uri of a picture
// picked or taken since the last save, or "" for none.
data class UserProfileState(
    val username: String = "",
    val email: String = "",
    val profilePicture: String = ""
)

// Reads and writes users/{uid} and the profile picture, and deletes the account.
class ProfileViewModel : ViewModel() {

    private val auth = Firebase.auth
    private val firestore = Firebase.firestore
    val storage: StorageReference = Firebase.storage.reference

    private val _uiState = MutableStateFlow(UserProfileState())
    val uiState: StateFlow<UserProfileState> = _uiState

    // The picture as stored, so a save or a deletion knows which file to remove.
    private var savedPicture = ""

    private val userDoc get() = firestore.collection("users").document(auth.currentUser!!.uid)

    init {
        getUserProfile()
    }

    private fun getUserProfile() {
        if (auth.currentUser == null) return
        userDoc.get().addOnSuccessListener { doc ->
            savedPicture = doc.getString("profilePicture") ?: ""
            _uiState.value = UserProfileState(
                username = doc.getString("username") ?: "",
                email = doc.getString("email") ?: auth.currentUser?.email ?: "",
                profilePicture = savedPicture
            )
        }.addOnFailureListener { Log.d("Profile View Model", "could not read the profile: ${it.message}") }
    }

    fun onUsernameChange(username: String) = _uiState.update { it.copy(username = username) }

    fun onEmailChange(email: String) = _uiState.update { it.copy(email = email) }

    fun setProfilePicture(uri: String) = _uiState.update { it.copy(profilePicture = uri) }

    fun removeCurrentPhoto() = setProfilePicture("")

    // A picture that is a Uri is new: it is uploaded and replaces the stored one.
    fun updateUserProfile(username: String, email: String, profilePicture: String) {
        val user = auth.currentUser ?: return
        viewModelScope.launch {
            try {
                if (email != user.email) user.updateEmail(email).await()
                var picture = profilePicture
                if (Uri.parse(picture).scheme != null) {
                    picture = "${UUID.randomUUID()}.jpg"
                    storage.child("user_photos/$picture").putFile(Uri.parse(profilePicture)).await()
                }
                userDoc.set(mapOf("username" to username, "email" to email, "profilePicture" to picture)).await()
                if (savedPicture.isNotEmpty() && savedPicture != picture) deletePicture(savedPicture)
                savedPicture = picture
                _uiState.update { it.copy(profilePicture = picture) }
            } catch (e: Exception) {
                Log.d("Profile View Model", "could not save the profile: ${e.message}")
            }
        }
    }

    // Removes users/{uid}, the picture and the Auth account; the app then returns to Login.
    fun deleteUser() {
        val user = auth.currentUser ?: return
        viewModelScope.launch {
            try {
                userDoc.delete().await()
                if (savedPicture.isNotEmpty()) deletePicture(savedPicture)
                user.delete().await()
            } catch (e: Exception) {
                Log.d("Profile View Model", "could not delete the account: ${e.message}")
            }
        }
    }

    private suspend fun deletePicture(name: String) {
        try {
            storage.child("user_photos/$name").delete().await()
        } catch (e: Exception) {
            Log.d("Profile View Model", "could not delete user_photos/$name: ${e.message}")
        }
    }
}
