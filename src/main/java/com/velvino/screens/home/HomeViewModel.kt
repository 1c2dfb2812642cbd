package com.velvino.screens.home

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObjects
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.velvino.models.Journals
import com.velvino.models.Reminders
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.time.LocalDate

/**
 * Today's daily reminders (those not marked done today), the user's plants, and the reminder whose
 * menu was used last (the one the delete dialog removes).
 */
data class HomeScreenState(
    val reminders: List<Reminders> = emptyList(),
    val journals: List<Journals> = emptyList(),
    val selectedReminder: Reminders? = null,
)

/**
 * Follows users/{uid}/reminders and users/{uid}/journals while the screen's view model lives.
 */
class HomeViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(HomeScreenState())
    val uiState: StateFlow<HomeScreenState> = _uiState.asStateFlow()

    private val userDocument = Firebase.firestore.collection("users")
        .document(Firebase.auth.currentUser?.uid ?: "")
    private val remindersCollection = userDocument.collection("reminders")

    private val remindersRegistration: ListenerRegistration =
        remindersCollection.addSnapshotListener { snapshot, _ ->
            if (snapshot != null) {
                val today = LocalDate.now().toString()
                _uiState.update {
                    it.copy(reminders = snapshot.toObjects<Reminders>()
                        .filter { reminder -> reminder.interval == "Daily" && reminder.doneDate != today })
                }
            }
        }

    private val journalsRegistration: ListenerRegistration =
        userDocument.collection("journals").addSnapshotListener { snapshot, _ ->
            if (snapshot != null) {
                _uiState.update { it.copy(journals = snapshot.toObjects<Journals>()) }
            }
        }

    fun storage(): StorageReference = Firebase.storage.reference

    fun setSelectedReminder(reminder: Reminders) = _uiState.update { it.copy(selectedReminder = reminder) }

    /**
     * Marks the reminder done for today, so Home leaves it out until the next day.
     */
    fun markAsDone(reminder: Reminders) {
        remindersCollection.document(reminder.documentId).update("doneDate", LocalDate.now().toString())
    }

    /**
     * Deletes the selected reminder's document, then clears the selection.
     */
    fun deleteReminder() {
        val reminder = _uiState.value.selectedReminder ?: return
        remindersCollection.document(reminder.documentId).delete().addOnSuccessListener {
            _uiState.update { it.copy(selectedReminder = null) }
        }
    }

    override fun onCleared() {
        remindersRegistration.remove()
        journalsRegistration.remove()
    }
}
