package com.velvino.screens.reminder.editReminder

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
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

/**
 * Screen state of EditReminderScreen: the reminder's inputs, the plants tagged so far
 * (journalsList), the user's plants for the tag sheet (journals), and the stored reminder when
 * editing one.
 */
data class EditReminderState(
    val message: String = "",
    val interval: String = "",
    val journalsList: List<Journals> = emptyList(),
    val journals: List<Journals> = emptyList(),
    val selectedReminder: Reminders? = null,
)

/**
 * Reads and writes users/{uid}/reminders/{documentId}; the plants come from users/{uid}/journals.
 */
class EditReminderViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(EditReminderState())
    val uiState: StateFlow<EditReminderState> = _uiState.asStateFlow()

    private fun userDocument() =
        Firebase.firestore.collection("users").document(Firebase.auth.currentUser?.uid ?: "")

    private fun reminders(): CollectionReference = userDocument().collection("reminders")

    fun storage(): StorageReference = Firebase.storage.reference

    fun getJournals() {
        userDocument().collection("journals").get().addOnSuccessListener { snapshot ->
            _uiState.update { it.copy(journals = snapshot.toObjects<Journals>()) }
        }
    }

    /**
     * Loads the stored reminder into the inputs, keeping it as selectedReminder.
     */
    fun getReminder(reminderId: String) {
        reminders().document(reminderId).get().addOnSuccessListener { snapshot ->
            val reminder = snapshot.toObject<Reminders>() ?: return@addOnSuccessListener
            _uiState.update {
                it.copy(
                    message = reminder.message,
                    interval = reminder.interval,
                    journalsList = reminder.tagList,
                    selectedReminder = reminder
                )
            }
        }
    }

    fun onMessageChange(message: String) = _uiState.update { it.copy(message = message) }

    fun onIntervalChange(interval: String) = _uiState.update { it.copy(interval = interval) }

    /**
     * Tags the plant unless it is tagged already; returns true when it was added.
     */
    fun addTagToScreen(journal: Journals): Boolean {
        if (_uiState.value.journalsList.any { it.documentId == journal.documentId }) return false
        _uiState.update { it.copy(journalsList = it.journalsList + journal) }
        return true
    }

    fun removeTagFromScreen(journal: Journals) =
        _uiState.update { state -> state.copy(journalsList = state.journalsList.filter { it.documentId != journal.documentId }) }

    /**
     * The reminder as the inputs make it; fields the screen doesn't edit keep their stored values.
     */
    private fun reminderOf(documentId: String) = _uiState.value.let {
        (it.selectedReminder ?: Reminders())
            .copy(documentId = documentId, message = it.message, interval = it.interval, tagList = it.journalsList)
    }

    /**
     * Creates the reminder document; onSuccess gets its new id.
     */
    fun addReminder(onSuccess: (String) -> Unit) {
        val document = reminders().document()
        document.set(reminderOf(document.id)).addOnSuccessListener { onSuccess(document.id) }
    }

    fun updateReminder(reminderId: String) {
        reminders().document(reminderId).set(reminderOf(reminderId))
    }
}
