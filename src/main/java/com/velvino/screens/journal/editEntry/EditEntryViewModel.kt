package com.velvino.screens.journal.editEntry

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.velvino.models.Entries
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The entry being edited: its temperature and its images, each {"key": image id, "value": file
 * name under Storage "user_photos/"}. timestamp stays null until a saved entry is loaded.
 */
data class EditEntryUiState(
    val temperature: String = "",
    val imageList: List<Map<String, String>> = emptyList(),
    val timestamp: Timestamp? = null,
)

/**
 * Loads, edits and saves one entry at users/{uid}/journals/{journalId}/entries/{documentId}.
 */
class EditEntryViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(EditEntryUiState())
    val uiState: StateFlow<EditEntryUiState> = _uiState.asStateFlow()

    // Files of the images taken off the entry; they are deleted once the entry is saved without them.
    private val removedImages = mutableListOf<String>()

    fun storage(): StorageReference = Firebase.storage.reference

    private fun entriesCollection(journalId: String) =
        Firebase.firestore.collection("users").document(Firebase.auth.currentUser?.uid ?: "")
            .collection("journals").document(journalId)
            .collection("entries")

    // An empty entryId is a new entry, which starts blank.
    fun getEntry(journalId: String, entryId: String) {
        if (entryId.isEmpty()) return
        entriesCollection(journalId).document(entryId).get()
            .addOnSuccessListener { document ->
                document.toObject(Entries::class.java)?.let { entry ->
                    _uiState.value = EditEntryUiState(entry.temperature, entry.imageList, entry.timestamp)
                }
            }
    }

    fun onTempChange(temp: String) {
        _uiState.update { it.copy(temperature = temp) }
    }

    // Uploads the picked or captured photo to user_photos/ and lists it once the upload is done.
    fun addImage(uri: Uri) {
        val imageId = UUID.randomUUID().toString()
        val fileName = "$imageId.jpg"
        storage().child("user_photos/$fileName").putFile(uri)
            .addOnSuccessListener {
                _uiState.update { it.copy(imageList = it.imageList + mapOf("key" to imageId, "value" to fileName)) }
            }
            .addOnFailureListener { e ->
                Log.d("cloud storage", "could not upload entry image $uri: ${e.message}")
            }
    }

    fun deleteImage(id: String) {
        val removed = _uiState.value.imageList.filter { it["key"] == id }
        removedImages.addAll(removed.mapNotNull { it["value"] })
        _uiState.update { it.copy(imageList = it.imageList - removed.toSet()) }
    }

    // Writes the entry (a new document when entryId is empty), then deletes the removed images' files.
    fun saveEntry(journalId: String, entryId: String) {
        val state = _uiState.value
        val collection = entriesCollection(journalId)
        val document = if (entryId.isEmpty()) collection.document() else collection.document(entryId)
        val entry = Entries(
            journalId = journalId,
            documentId = document.id,
            temperature = state.temperature,
            imageList = state.imageList,
            timestamp = state.timestamp ?: Timestamp.now(),
        )
        val filesToDelete = removedImages.toList()
        removedImages.clear()
        document.set(entry).addOnSuccessListener {
            filesToDelete.forEach { storage().child("user_photos/$it").delete() }
        }
    }
}
