/*
 * Each call returns a new MutableState starting at false. Nothing here remembers it across
 * recompositions.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val ClickableJournalEntryIsClicked: () -> MutableState<Boolean> =
    { mutableStateOf(false) }
