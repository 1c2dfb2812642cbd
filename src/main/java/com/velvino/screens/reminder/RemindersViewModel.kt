/*
 * Holds the reminders of the signed-in user and the reminder picked for deletion. A single
 * Firestore snapshot listener is attached while the view model is built and removed in onCleared,
 * and each snapshot replaces the whole list in uiState. deleteReminder removes the selected
 * document. The listener then delivers a list without that reminder, and the success callback
 * clears the selection, which the screen watches to close its dialog.
 */
package com.velvino.screens.reminder

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObjects
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.velvino.models.Reminders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The user's reminders, and the one whose menu was used last (the one the delete dialog removes).
 */
data class ReminderState(
    val reminders: MutableList<Reminders> = mutableListOf(),
    val selectedReminder: Reminders? = null,
)

/**
 * Follows users/{uid}/reminders while the screen's view model lives.
 */
class RemindersViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(ReminderState())
    val uiState: StateFlow<ReminderState> = _uiState.asStateFlow()

    /**
     * The uid is read once, when the view model is built. A later sign-in change does not move
     * this collection or the listener.
     */
    private val remindersCollection = Firebase.firestore.collection("users")
        .document(Firebase.auth.currentUser?.uid ?: "").collection("reminders")

    /**
     * Property initializers run in declaration order, so remindersCollection exists before the
     * listener attaches. On an error the snapshot is null and the state is left unchanged.
     */
    private val registration: ListenerRegistration =
        remindersCollection.addSnapshotListener { snapshot, _ ->
            if (snapshot != null) {
                // The list is replaced in full on each snapshot, in the order Firestore returns
                // the documents.
                _uiState.update { it.copy(reminders = snapshot.toObjects<Reminders>().toMutableList()) }
            }
        }

    fun storage(): StorageReference = Firebase.storage.reference

    /**
     * Replaces any earlier selection, so at most one reminder is selected at a time.
     */
    fun selectReminder(reminder: Reminders) = _uiState.update { it.copy(selectedReminder = reminder) }

    /**
     * Deletes the selected reminder's document, then clears the selection.
     */
    fun deleteReminder() {
        val reminder = _uiState.value.selectedReminder ?: return
        // Only success clears the selection. On failure the selection stays set and no error
        // reaches the state.
        remindersCollection.document(reminder.documentId).delete().addOnSuccessListener {
            _uiState.update { it.copy(selectedReminder = null) }
        }
    }

    override fun onCleared() {
        // Without this call the listener would keep updating the state after the screen is gone.
        registration.remove()
    }
}
