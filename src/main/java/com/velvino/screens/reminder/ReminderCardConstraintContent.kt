package com.velvino.screens.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import coil.compose.AsyncImage
import com.velvino.models.Reminders
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for the two-avatar card. It writes contentTracker so that the measure policy,
 * which reads it, measures again after each recomposition.
 */
class ReminderCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val reminder: Reminders,
    private val storage: StorageReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing here invalidates any measure pass that read contentTracker.
        contentTracker.value = Unit
        // Claims the content as the constraint source only when no source is set yet.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content
        // Clears refs from the previous composition before new ones are created.
        scope.reset()
        val create = scope.createRefs()
        val firstRef = create.component1()
        val ref2 = create.component2()
        val ref3 = with(scope) {
            Modifier.constrainAs(firstRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        }
        Box(
            modifier = ref3.size(39.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape)
                .background(Color.LightGray)
        ) {
            // Requires tagList to hold at least two entries, because index 1 below throws
            // otherwise.
            var firstImage = reminder.tagList[0].displayImageUri
            // Resolves the stored file name under user_photos to a download URL.
            val firstStorageRef = storage.child("user_photos/${firstImage}").downloadUrl
            // Swap the stored path for the resolved download URL once it arrives
            firstStorageRef.addOnSuccessListener { uri -> firstImage = uri.toString() }
            AsyncImage(
                model = firstImage,
                contentDescription = "Plant Tag",
                modifier = Modifier.graphicsLayer(shape = RoundedCornerShape(24.dp), clip = true),
                contentScale = ContentScale.Crop
            )
        }
        // Remembered per firstRef so the constrain block keeps its identity across recompositions.
        val secondConstraintSet: ConstrainScope.() -> Unit = remember(firstRef) {
            {
                top.linkTo(firstRef.top)
                // Starts 25 dp right of the first circle, so the two 39 dp circles overlap by 14
                // dp.
                start.linkTo(firstRef.start, margin = 25.dp)
            }
        }
        val ref4 = with(scope) { Modifier.constrainAs(ref2, secondConstraintSet) }
        Box(
            modifier = ref4.size(39.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape)
                .background(Color.LightGray)
        ) {
            var secondImage = reminder.tagList[1].displayImageUri
            val secondStorageRef = storage.child("user_photos/${secondImage}").downloadUrl
            // Swap the stored path for the resolved download URL once it arrives
            secondStorageRef.addOnSuccessListener { uri -> secondImage = uri.toString() }
            AsyncImage(
                model = secondImage,
                contentDescription = "Plant Tag",
                modifier = Modifier.graphicsLayer(shape = RoundedCornerShape(24.dp), clip = true),
                contentScale = ContentScale.Crop
            )
        }
        // Runs after every successful composition and sends end, or start when end is null.
        // Nothing is sent while both are null.
        SideEffect {
            val constraintSet = end.value ?: start.value
            if (constraintSet != null) channel.trySend(constraintSet)
        }
    }
}
