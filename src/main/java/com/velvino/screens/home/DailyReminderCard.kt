package com.velvino.screens.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference

/**
 * Card of one daily reminder: the photos of its first two tagged plants in a ConstraintLayout
 * (fewer plants show fewer photos), its message, and a menu to mark it done, edit or delete it.
 */
@Composable
fun DailyReminderCard(
    reminder: Reminders,
    storage: StorageReference,
    onComplete: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F1EE))
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            ConstraintLayout {
                val (firstPhoto, secondPhoto) = createRefs()

                reminder.tagList.getOrNull(0)?.let { firstTag ->
                    Box(
                        modifier = Modifier
                            .constrainAs(firstPhoto) {
                                // The first photo is pinned to the parent's top-start corner.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                            .size(39.dp)
                            .clip(CircleShape)
                            .border(width = 3.dp,
                                color = Color.White,
                                shape = CircleShape)
                            .background(Color.LightGray),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // First tag for the plant journal of the plant that the reminder is for
                        var downloadUri by remember(firstTag.displayImageUri) { mutableStateOf(firstTag.displayImageUri) }

                        // Get download image url
                        LaunchedEffect(firstTag.displayImageUri) {
                            storage.child("user_photos/$downloadUri")
                                .downloadUrl
                                .addOnSuccessListener { uri: Uri ->

                                    downloadUri = uri.toString()

                                }
                        }

                        // The model is the stored path until the download URL arrives, which recomposes this.
                        AsyncImage(
                            model = downloadUri,
                            contentDescription = "Plant Tag",
                            modifier = Modifier.graphicsLayer(

                                shape = RoundedCornerShape(24.dp),
                                clip = true

                            ),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }


                // Second image for the second tag
                reminder.tagList.getOrNull(1)?.let { secondTag ->
                    Box(
                        modifier = Modifier
                            .constrainAs(secondPhoto) {
                                // The second photo shares the first photo's top edge and starts at its
                                // end edge, so the two sit side by side.
                                top.linkTo(firstPhoto.top)
                                start.linkTo(firstPhoto.end)
                            }
                            .size(39.dp)
                            .clip(CircleShape)
                            .border(width = 3.dp,
                                color = Color.White,
                                shape = CircleShape)
                            .background(Color.LightGray),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Second tag for the plant journal of the plant that the reminder is for
                        var downloadUri by remember(secondTag.displayImageUri) { mutableStateOf(secondTag.displayImageUri) }

                        // Get download image url
                        LaunchedEffect(secondTag.displayImageUri) {
                            storage.child("user_photos/$downloadUri")
                                .downloadUrl
                                .addOnSuccessListener { uri: Uri ->

                                    downloadUri = uri.toString()

                                }
                        }

                        AsyncImage(
                            model = downloadUri,
                            contentDescription = "Plant Tag",
                            modifier = Modifier.graphicsLayer(

                                shape = RoundedCornerShape(24.dp),
                                clip = true

                            ),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }

            Text(
                text = reminder.message,
                style = MaterialTheme.typography.bodyLarge,
                color = Color.Black,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
            )

            Box {
                IconButton(onClick = { expanded.value = true }, content = ComposableSingletonsHomeScreen.lambda_8)
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    containerColor = Color(0xFF738376)
                ) {
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.lambda_9,
                        onClick = CollapseThenComplete(onComplete = onComplete, expanded = expanded),
                        leadingIcon = ComposableSingletonsHomeScreen.lambda_10
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.lambda_11,
                        onClick = CollapseThenEdit(onEdit = onEdit, expanded = expanded),
                        leadingIcon = ComposableSingletonsHomeScreen.lambda_12
                    )
                    DropdownMenuItem(
                        text = ComposableSingletonsHomeScreen.lambda_13,
                        onClick = DeleteAction(onDelete = onDelete),
                        leadingIcon = ComposableSingletonsHomeScreen.lambda_14
                    )
                }
            }
        }
    }
}
