package com.velvino.models

import com.google.firebase.Timestamp

/**
 * One plant journal, stored at users/{uid}/journals/{documentId}. displayImageUri is a file name
 * under Storage "user_photos/" (empty when the plant has no picture).
 */
data class Journals(
    val documentId: String = "",
    val commonName: String = "",
    val nickName: String = "",
    val displayImageUri: String = "",
    val timestamp: Timestamp? = null,
)
