package com.velvino.screens.journal.entries

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.velvino.models.Entries
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The entries of one journal, the entry picked through its card menu, and the outcome of the last
 * delete ("" while there is nothing to report).
 */
data class EntriesUiState(
    val entriesList: List<Entries> = emptyList(),
    val selectedEntry: Entries = Entries(),
    val deleteStatus: String = "",
)

/**
 * Follows users/{uid}/journals/{journalId}/entries, newest first, and deletes the selected entry
 * together with its images under Storage "user_photos/".
 */
class EntriesViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(EntriesUiState())
    val uiState: StateFlow<EntriesUiState> = _uiState.asStateFlow()

    private var entriesListener: ListenerRegistration? = null

    fun storage(): StorageReference = Firebase.storage.reference

    private fun entriesCollection(journalId: String) =
        Firebase.firestore.collection("users").document(Firebase.auth.currentUser?.uid ?: "")
            .collection("journals").document(journalId)
            .collection("entries")

    // A listener rather than a single read, so entries saved on the edit screen show on return.
    fun getEntries(journalId: String) {
        entriesListener?.remove()
        entriesListener = entriesCollection(journalId)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (snapshot != null) {
                    _uiState.update { it.copy(entriesList = snapshot.toObjects(Entries::class.java)) }
                } else {
                    Log.d("Entries View Model", "could not load entries: ${error?.message}")
                }
            }
    }

    fun setSelectedEntry(entry: Entries) {
        _uiState.update { it.copy(selectedEntry = entry) }
    }

    // Deletes the entry selected through its card menu; its images go once the document is gone.
    fun deleteEntry(journalId: String) {
        val entry = _uiState.value.selectedEntry
        entriesCollection(journalId).document(entry.documentId).delete()
            .addOnSuccessListener {
                entry.imageList.forEach { image ->
                    image["value"]?.let { storage().child("user_photos/$it").delete() }
                }
                _uiState.update { it.copy(deleteStatus = "Successfully Deleted") }
            }
            .addOnFailureListener { e ->
                _uiState.update { it.copy(deleteStatus = e.message ?: "Could not delete the entry") }
            }
    }

    fun resetDeleteStatus() {
        _uiState.update { it.copy(deleteStatus = "") }
    }

    override fun onCleared() {
        entriesListener?.remove()
    }
}
