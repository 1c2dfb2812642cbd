package com.velvino.screens.journal

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.plantdata.PlantDataService
import com.velvino.models.Entries
import com.velvino.models.Journals
import com.velvino.models.Reminders
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The user's plant journals, the add/edit form (commonName, nickName and displayImageUri, a file
 * name under Storage "user_photos/", empty for no image) and the outcome of the last delete
 * ("" while there is nothing to report).
 */
data class JournalsUiState(
    val journalsList: List<Journals> = emptyList(),
    val commonName: String = "",
    val nickName: String = "",
    val displayImageUri: String = "",
    val deleteStatus: String = "",
)

/**
 * Follows users/{uid}/journals, newest first, and adds, edits and deletes its plants.
 */
class JournalsViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(JournalsUiState())
    val uiState: StateFlow<JournalsUiState> = _uiState.asStateFlow()

    // Common names from the plant data service that match the typed text.
    private val _plants = MutableStateFlow<List<String>>(emptyList())
    val plants: StateFlow<List<String>> = _plants.asStateFlow()

    // The journal picked through its card menu; edit and delete act on it.
    private var selectedJournal = Journals()

    private var journalsListener: ListenerRegistration? = null

    fun storage(): StorageReference = Firebase.storage.reference

    private fun userDocument() =
        Firebase.firestore.collection("users").document(Firebase.auth.currentUser?.uid ?: "")

    private fun journalsCollection() = userDocument().collection("journals")

    // A listener rather than a single read, so added, edited and deleted plants show at once.
    fun getJournals() {
        journalsListener?.remove()
        journalsListener = journalsCollection()
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (snapshot != null) {
                    _uiState.update { it.copy(journalsList = snapshot.toObjects(Journals::class.java)) }
                } else {
                    Log.d("Journal View Model", "could not load journals: ${error?.message}")
                }
            }
    }

    fun onCommonNameChange(commonName: String) {
        _uiState.update { it.copy(commonName = commonName) }
    }

    fun onNickNameChange(nickName: String) {
        _uiState.update { it.copy(nickName = nickName) }
    }

    fun onSearchTextChange(text: String) {
        _plants.value = PlantDataService.searchPlants(text)
            .map { it.commonName }
            .filter { it.contains(text, ignoreCase = true) }
    }

    fun clearPlantSuggestions() {
        _plants.value = emptyList()
    }

    // Uploads the picked or captured photo to user_photos/ and shows it once the upload is done.
    fun addImage(uri: String) {
        val fileName = "${UUID.randomUUID()}.jpg"
        storage().child("user_photos/$fileName").putFile(Uri.parse(uri))
            .addOnSuccessListener {
                _uiState.update { it.copy(displayImageUri = fileName) }
            }
            .addOnFailureListener { e ->
                Log.d("cloud storage", "could not upload journal image $uri: ${e.message}")
            }
    }

    fun deleteImage() {
        _uiState.update { it.copy(displayImageUri = "") }
    }

    fun isNamesNonEmpty(): Boolean =
        _uiState.value.commonName.isNotEmpty() && _uiState.value.nickName.isNotEmpty()

    // Writes a new journal from the form, then clears the form.
    fun addJournal() {
        val state = _uiState.value
        val document = journalsCollection().document()
        val journal = Journals(
            documentId = document.id,
            commonName = state.commonName,
            nickName = state.nickName,
            displayImageUri = state.displayImageUri,
            timestamp = Timestamp.now(),
        )
        document.set(journal).addOnFailureListener { e ->
            Log.d("Journal View Model", "could not add journal: ${e.message}")
        }
        resetModalInfo()
    }

    fun setSelectedJournal(journal: Journals) {
        selectedJournal = journal
    }

    // Loads the selected journal into the form of the edit sheet.
    fun updateEditModal() {
        _uiState.update {
            it.copy(
                commonName = selectedJournal.commonName,
                nickName = selectedJournal.nickName,
                displayImageUri = selectedJournal.displayImageUri,
            )
        }
    }

    // Saves the form onto the selected journal, then clears the form.
    fun updateJournal() {
        val state = _uiState.value
        val journal = selectedJournal.copy(
            commonName = state.commonName,
            nickName = state.nickName,
            displayImageUri = state.displayImageUri,
        )
        journalsCollection().document(journal.documentId).set(journal).addOnFailureListener { e ->
            Log.d("Journal View Model", "could not update journal: ${e.message}")
        }
        resetModalInfo()
    }

    fun resetModalInfo() {
        _uiState.update { it.copy(commonName = "", nickName = "", displayImageUri = "") }
    }

    // Deletes the selected journal with its entries, takes it off the reminders that tag it, then
    // deletes its image.
    fun deleteJournal() {
        val journal = selectedJournal
        viewModelScope.launch {
            val status = try {
                val journalDocument = journalsCollection().document(journal.documentId)
                val batch = Firebase.firestore.batch()
                val entries = journalDocument.collection("entries").get().await().documents
                entries.forEach { batch.delete(it.reference) }
                userDocument().collection("reminders").get().await().documents.forEach { document ->
                    val reminder = document.toObject(Reminders::class.java)
                    if (reminder != null && reminder.tagList.any { it.documentId == journal.documentId }) {
                        batch.set(document.reference, reminder.copy(tagList = reminder.tagList.filter { it.documentId != journal.documentId }))
                    }
                }
                batch.delete(journalDocument)
                batch.commit().await()
                if (journal.displayImageUri.isNotEmpty()) {
                    storage().child("user_photos/${journal.displayImageUri}").delete()
                }
                // The entries' images go with them, as deleting one entry does.
                entries.mapNotNull { it.toObject(Entries::class.java) }.flatMap { it.imageList }
                    .forEach { image -> image["value"]?.let { storage().child("user_photos/$it").delete() } }
                "Successfully Deleted"
            } catch (e: Exception) {
                e.message ?: "Could not delete the plant"
            }
            _uiState.update { it.copy(deleteStatus = status) }
        }
    }

    fun resetDeleteStatus() {
        _uiState.update { it.copy(deleteStatus = "") }
    }

    override fun onCleared() {
        journalsListener?.remove()
    }
}
