/*
 * Draws up to two circular plant thumbnails inside a ConstraintLayout scope. The first is anchored
 * to the parent's top-start. The second is anchored to the first with a 25dp start margin, so the
 * 39dp circles overlap by 14dp. Each image starts as a stored file name and becomes a Firebase
 * Storage download URL once the lookup succeeds. Because that URL is held in state, AsyncImage
 * reloads when it changes.
 */
package com.velvino.screens.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference

/**
 * Content of the card's ConstraintLayout: the pictures of the first two tagged plants, the second
 * overlapping the first. A reminder with fewer plants shows fewer pictures.
 */
class ReminderCardConstraintContent(
    private val reminder: Reminders,
    private val storage: StorageReference
) {
    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        // createRefs gives a destructurable set; only its first two references are used here.
        val create = scope.createRefs()
        val firstRef = create.component1()
        val secondRef = create.component2()
        // Refs and the first constraint are created before the tag check, so they exist even when
        // nothing is drawn.
        val firstModifier = with(scope) {
            Modifier.constrainAs(firstRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        }
        // An empty tagList returns here, so no Box is emitted at all.
        val firstTag = reminder.tagList.getOrNull(0) ?: return
        Box(
            modifier = firstModifier.size(39.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape)
                .background(Color.LightGray)
        ) {
            // Starts as the stored file name under user_photos; held in state so the download URL
            // shows once it arrives.
            var firstImage by remember(firstTag.displayImageUri) { mutableStateOf(firstTag.displayImageUri) }
            // Keyed on the stored path, so a different tag restarts the lookup while remember
            // resets the image to the raw path.
            LaunchedEffect(firstTag.displayImageUri) {
                val firstStorageRef = storage.child("user_photos/${firstImage}").downloadUrl
                // Swap the stored path for the resolved download URL once it arrives
                firstStorageRef.addOnSuccessListener { uri -> firstImage = uri.toString() }
            }
            // Until the lookup succeeds, the model is the bare stored file name.
            AsyncImage(
                model = firstImage,
                contentDescription = "Plant Tag",
                modifier = Modifier.graphicsLayer(shape = RoundedCornerShape(24.dp), clip = true),
                contentScale = ContentScale.Crop
            )
        }
        // Remembered against firstRef so recompositions reuse the same constraint lambda while the
        // anchor ref is unchanged.
        val secondConstraintSet: ConstrainScope.() -> Unit = remember(firstRef) {
            {
                top.linkTo(firstRef.top)
                // A 25dp offset on a 39dp circle leaves 14dp of overlap, with the second circle
                // drawn over the first.
                start.linkTo(firstRef.start, margin = 25.dp)
            }
        }
        val secondModifier = with(scope) { Modifier.constrainAs(secondRef, secondConstraintSet) }
        // With exactly one tag, the composable ends after the first circle; tags past index 1 are
        // never shown.
        val secondTag = reminder.tagList.getOrNull(1) ?: return
        Box(
            modifier = secondModifier.size(39.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape)
                .background(Color.LightGray)
        ) {
            // Same pattern as the first image: raw path first, replaced by the download URL on
            // success.
            var secondImage by remember(secondTag.displayImageUri) { mutableStateOf(secondTag.displayImageUri) }
            LaunchedEffect(secondTag.displayImageUri) {
                val secondStorageRef = storage.child("user_photos/${secondImage}").downloadUrl
                // Swap the stored path for the resolved download URL once it arrives
                secondStorageRef.addOnSuccessListener { uri -> secondImage = uri.toString() }
            }
            AsyncImage(
                model = secondImage,
                contentDescription = "Plant Tag",
                modifier = Modifier.graphicsLayer(shape = RoundedCornerShape(24.dp), clip = true),
                contentScale = ContentScale.Crop
            )
        }
    }
}
