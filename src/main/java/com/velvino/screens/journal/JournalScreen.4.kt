package com.velvino.screens.journal

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velvino.models.Journals
import com.google.firebase.storage.StorageReference
import java.util.Locale
import org.ocpsoft.prettytime.PrettyTime

private fun readEditPlantModalFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeEditPlantModalFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

@Composable
// Card showing a single plant journal entry
fun PlantJournalCard(
    storage: StorageReference,
    journal: Journals,
    journalsViewModel: JournalsViewModel,
    navController: NavController,
    showEditModal: () -> Unit,
    openDialog: () -> Unit,
) {
    val lightGrey = Color(0xFF717171)

    // Relative times in the details use the device's default locale.
    val prettyTime = PrettyTime(Locale.getDefault())
    // This state is owned here and handed to JournalCardDetails, so it is kept per card across
    // recompositions.
    val expanded = remember { mutableStateOf(false) }
    val showMore = remember { mutableStateOf(false) }
    val isCommonNameOverflowed = remember { mutableStateOf(false) }
    // This starts as the stored storage path, not a loadable URL, until the lookup below succeeds.
    var userPhotoUri = journal.displayImageUri

    // resolve the stored photo path to a download URL using firebase cloud storage
    val photoRef = storage.child("user_photos/" + userPhotoUri)
    photoRef.downloadUrl
        .addOnSuccessListener { uri ->
            userPhotoUri = uri.toString()
            Log.d("cloud storage", "Retrieved download URL for plant journal card: $userPhotoUri")
        }.addOnFailureListener {
            // On failure the variable still holds the stored path, so that path is what gets
            // logged.
            Log.d("cloud storage", "could not get download URL for plant journal card $userPhotoUri: ${it.message}")
        }

    // a single Journal Card contains the user uploaded image, common name and nick name of the plant
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(372.dp)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .shadow(elevation = 4.dp, shape = RoundedCornerShape(24.dp))
                .animateContentSize(
                    animationSpec = tween(durationMillis = 100),
                ),
        shape = RoundedCornerShape(24.dp),
    ) {
        Box(
            modifier =
                Modifier
                    .height(350.dp)
                    .background(Color.hsl(0f, 0f, 0.9f)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The check uses the stored path rather than the resolved URL, so an entry with no
            // photo shows only the light grey background behind the text panel.
            if (journal.displayImageUri.isNotEmpty()) {
                AsyncImage(
                    model = userPhotoUri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // BottomCenter alignment of the outer box pins this fixed-height white panel to the
            // bottom edge, over the lower part of the photo.
            Box(
                modifier =
                    Modifier
                        .height(130.dp)
                        .fillMaxWidth()
                        .background(Color.White)
                        .animateContentSize(
                            animationSpec = tween(durationMillis = 100),
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The toggle only works once the one-line title has reported an overflow, so
                    // short names do not react to taps. The null indication means no ripple
                    // appears.
                    Column(
                        modifier =
                            Modifier
                                .animateContentSize(
                                    animationSpec = tween(durationMillis = 100),
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { if (isCommonNameOverflowed.value) showMore.value = !showMore.value },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        if (showMore.value) {
                            Text(
                                text = journal.commonName,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 6.dp),
                                color = Color.Black,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        } else {
                            Text(
                                text = journal.commonName,
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 6.dp),
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                onTextLayout = { if (it.hasVisualOverflow) isCommonNameOverflowed.value = true },
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                    Text(
                        text = journal.nickName,
                        modifier =
                            Modifier.padding(horizontal = 6.dp),
                        color = Color.Gray,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    // The details fade out while the full common name is shown, which leaves the
                    // fixed 130dp panel free for the wrapped title.
                    AnimatedVisibility(
                        visible = !showMore.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        JournalCardDetails(
                            prettyTime = prettyTime,
                            journal = journal,
                            navController = navController,
                            expanded = expanded,
                            journalsViewModel = journalsViewModel,
                            openDialog = openDialog,
                            showEditModal = showEditModal,
                        )
                    }
                }
            }
        }
    }
}
