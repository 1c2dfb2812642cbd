/*
 * Shows one plant row in the tag sheet, with its picture and names. The image state starts as the
 * journal's stored displayImageUri and is replaced by the Storage download URL once
 * user_photos/<name> resolves. Both the state and the effect are keyed on displayImageUri, so a
 * changed picture resets the state and looks the picture up again. A click turns the row grey and
 * passes the journal to onClick.
 */
package com.velvino.screens.reminder.editReminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference
import com.velvino.models.Journals

/**
 * One plant of the tag sheet: its picture and names. A click marks the row and hands the plant to
 * onClick.
 */
@Composable
fun ClickableJournalEntry(storage: StorageReference, journal: Journals, onClick: (Journals) -> Unit) {
    // The remembered state is set to true on click, and nothing in this row sets it back.
    val isClicked = remember(calculation = ClickableJournalEntryIsClicked)
    // Keyed on displayImageUri, so the state drops back to the stored name when the plant's
    // picture changes.
    var image by remember(journal.displayImageUri) { mutableStateOf(journal.displayImageUri) }
    // There is no failure listener, so a failed lookup leaves image at the stored name.
    LaunchedEffect(journal.displayImageUri) {
        storage.child("user_photos/${journal.displayImageUri}").downloadUrl
            .addOnSuccessListener { uri -> image = uri.toString() }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isClicked.value) Color.LightGray else Color.White)
            .clickable {
                // The highlight is set before onClick runs, so the row is marked even if onClick
                // closes the sheet.
                isClicked.value = true
                onClick(journal)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // model is either the stored name or the resolved URL string, depending on whether the
        // download URL has arrived yet.
        AsyncImage(
            model = image,
            contentDescription = "Plant Picture",
            modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.LightGray),
            contentScale = ContentScale.Crop
        )
        // The start padding keeps the names 16dp clear of the 48dp picture.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            Text(journal.nickName, color = Color.Black, style = MaterialTheme.typography.bodyLarge)
            Text(journal.commonName, color = Color.Gray, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
