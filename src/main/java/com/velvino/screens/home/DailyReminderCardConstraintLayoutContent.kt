/*
 * Fills a ConstraintLayout card with up to two circular plant photos for one reminder. Invoking
 * the class creates two references in the held scope, then builds a 39dp bordered circle for each
 * of the first two tags. Each photo starts from the tag's stored path, asks the storage root for a
 * download URL keyed on that path, and writes the URL into state when it arrives, which recomposes
 * the image with the new model. The second photo is constrained to the first rather than to the
 * parent, so the pair always sits side by side.
 */
package com.velvino.screens.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference

/**
 * Content block for a two-photo ConstraintLayout card: the photos of the reminder's first two
 * tagged plants (fewer plants show fewer photos).
 */
class DailyReminderCardConstraintLayoutContent(

    private val scope: ConstraintLayoutScope,
    private val reminder: Reminders,
    private val storage: StorageReference,

) {

    // Recomposes only with the layout's content block, which resets the scope before createRefs().
    @Composable
    @NonRestartableComposable
    operator fun invoke() {
        // Both references are created on every call, even when the reminder has fewer than two
        // tags; a reference with nothing constrained to it is simply left unused.
        val (firstPhoto, secondPhoto) = scope
            .createRefs()

        // getOrNull keeps a short tag list from throwing: with zero tags nothing is drawn, and
        // with one tag only this photo appears.
        reminder.tagList.getOrNull(0)?.let { firstTag ->
            Box(
                modifier = scope
                    .run {
                        Modifier
                            .constrainAs(firstPhoto) {
                                // The first photo anchors to the parent's top-left corner, which
                                // sets where the pair starts inside the card.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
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
                    // downloadUri still holds the stored path here, because remember and the
                    // effect share the same key and the state is rebuilt from the path whenever it
                    // changes; only a success listener is attached, so on failure the image keeps
                    // the raw path as its model.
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
                modifier = scope
                    .run {
                        Modifier
                            .constrainAs(secondPhoto) {
                                // The second photo shares the first's top and starts at its end
                                // edge, with no gap; since both are 39dp, the second spans 39dp to
                                // 78dp from the card's start.
                                top.linkTo(firstPhoto.top)
                                start.linkTo(firstPhoto.end)
                            }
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
                    // Same lookup as the first photo, keyed on the second tag's path, so each
                    // photo fetches and updates on its own.
                    storage.child("user_photos/$downloadUri")
                        .downloadUrl
                        .addOnSuccessListener { uri: Uri ->

                            downloadUri = uri.toString()

                        }
                }

                // The image gets its own 24dp rounded clip on top of the Box's circle clip, and
                // the Box clip still bounds what shows.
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
}
