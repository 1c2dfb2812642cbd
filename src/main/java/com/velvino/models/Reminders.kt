package com.velvino.models

/**
 * One reminder, stored at users/{uid}/reminders/{documentId}; tagList holds the tagged plants.
 */
data class Reminders(
    val documentId: String = "",
    val message: String = "",
    val interval: String = "",
    val tagList: List<Journals> = emptyList(),
    // Day (yyyy-MM-dd) a daily reminder was last marked done on Home; Home hides it for that day.
    val doneDate: String = "",
)
