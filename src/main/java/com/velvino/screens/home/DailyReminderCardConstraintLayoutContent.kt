package com.velvino.screens.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.channels.Channel

/**
 * Content block for a two-photo ConstraintLayout card that redraws its constraints when start and
 * end differ. The reminder's tagList needs at least two entries, because indexes 0 and 1 throw
 * otherwise.
 */
class DailyReminderCardConstraintLayoutContent(

    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any>,
    private val reminder: Reminders,
    private val storage: StorageReference,

) {

    @Composable
    operator fun invoke() {
        // Writing the tracker state on every pass lets anything that reads it see that this
        // content recomposed.
        contentTracker.value =
            Unit

        // Only the first pass marks the source as Content. Later passes keep whatever value is
        // already stored.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value =
                CompositionSource.Content
        }

        // The scope is reset before refs are created, so each pass hands out the same two refs and
        // does not add new ones.
        scope.reset()

        val (firstPhoto, secondPhoto) = scope
            .createRefs()

        Box(
            modifier = scope
                .run {
                    Modifier
                        .constrainAs(firstPhoto) {
                            // The first photo is pinned to the parent's top-start corner.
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
            var downloadUri = reminder.tagList[0].displayImageUri

            // Get download image url
            storage.child("user_photos/$downloadUri")
                .downloadUrl
                .addOnSuccessListener { uri: Uri ->

                    downloadUri = uri.toString()

                }

            // The model is the path string as it stands when this line runs.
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


        // Second image for the second tag
        Box(
            modifier = scope
                .run {
                    Modifier
                        .constrainAs(secondPhoto) {
                            // The second photo shares the first photo's top edge and starts at its
                            // end edge, so the two sit side by side.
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
            var downloadUri = reminder.tagList[1].displayImageUri

            // Get download image url
            storage.child("user_photos/$downloadUri")
                .downloadUrl
                .addOnSuccessListener { uri: Uri ->

                    downloadUri = uri.toString()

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

        // This runs after the composition commits. Start and end are synced and the scope is sent
        // only when they differ, which gives one send per change. trySend never suspends, and its
        // result is ignored.
        SideEffect {
            if (start.value != end.value) {
                start.value = end.value
                channel.trySend(scope)
            }
        }
    }
}
