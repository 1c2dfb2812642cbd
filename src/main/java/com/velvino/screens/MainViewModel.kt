/*
 * Tracks Firebase sign-in state for the UI and reads the signed-in user's Firestore profile. The
 * init block seeds authStatus from the current user, then adds a listener that updates it on every
 * auth change. onCleared removes that listener so FirebaseAuth stops holding this view model.
 */
package com.velvino.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuth.AuthStateListener
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

public class MainViewModel(
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
  public val auth: FirebaseAuth

  private val firestore: FirebaseFirestore

  private val _authStatus: MutableStateFlow<Boolean>

  public val authStatus: StateFlow<Boolean>

  private val _userName: MutableStateFlow<String>

  public val userName: StateFlow<String>

  private val authStateListener: AuthStateListener

  /**
   * Read from Firebase.auth on every access, so it follows sign-in changes.
   */
  public val userId: String
    get() = Firebase.auth.currentUser?.uid ?: ""


  public val getAuthStatus: Boolean
    get() = this._authStatus.value

  override fun onCleared() {
    super.onCleared()
    this.auth.removeAuthStateListener(this.authStateListener)
  }

  public fun signOut() {
    this.auth.signOut()
    // Set at once so observers see false without waiting for the listener, which sets the same
    // value.
    this._authStatus.value = false
  }

  /**
   * Returns the pending read of users/{userId}, and callers handle the result.
   */
  public fun getUserInfo(): Task<DocumentSnapshot> = this.firestore.collection("users").document(this.userId).get()

  init {
    this.auth = Firebase.auth
    this.firestore = FirebaseFirestore.getInstance()
    // Seeded before the listener is added, so authStatus is correct from the start.
    this._authStatus = MutableStateFlow(this.auth.currentUser != null)
    this.authStatus = this._authStatus
    this._userName = MutableStateFlow("")
    this.userName = this._userName
    this.authStateListener = AuthStateListener { firebaseAuth -> this._authStatus.value = firebaseAuth.currentUser != null }
    this.auth.addAuthStateListener(this.authStateListener)
  }
}
