package com.velvino.models

import com.google.firebase.Timestamp

/**
 * One entry of a plant journal, stored at users/{uid}/journals/{journalId}/entries/{documentId}.
 * Each imageList item is {"key": imageId, "value": path under Storage "user_photos/"}.
 */
data class Entries(
    val journalId: String = "",
    val documentId: String = "",
    val temperature: String = "",
    val imageList: List<Map<String, String>> = emptyList(),
    val timestamp: Timestamp? = null,
)
