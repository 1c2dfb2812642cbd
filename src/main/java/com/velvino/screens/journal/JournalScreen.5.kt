package com.velvino.screens.journal

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.firebase.storage.StorageReference

// Shows a stored photo with a delete badge; the photo's download URL is
// resolved from Firebase Storage under "user_photos/".
@Composable
fun ModalImage(
    imageUri: String,
    storage: StorageReference,
    onDelete: () -> Unit
) {
    // Starts as the raw imageUri, so AsyncImage first receives that string until a download URL
    // arrives. The remember has no key, so a new imageUri keeps the old value until its own lookup
    // succeeds.
    var uri by remember { mutableStateOf(imageUri) }
    // The lookup is issued on every composition of ModalImage, including the recomposition caused
    // by setting uri.
    storage.child("user_photos/${imageUri}").downloadUrl
        .addOnSuccessListener {
            uri = it.toString()
            Log.d("cloud storage", "Retrieved download URL for journal modal image: ${uri}")
        }.addOnFailureListener {
            // On failure uri is left unchanged, so the image keeps loading from imageUri or the
            // last resolved URL.
            Log.d("cloud storage", "could not get download URL for journal modal image ${uri}: ${it.message}")
        }
    BadgedBox(
        badge = {
            Badge(
                modifier = Modifier
                    .size(36.dp)
                    .background(Color.White, shape = RoundedCornerShape(20.dp))
                    .offset(x = (-20).dp, y = 10.dp),
                containerColor = Color.White
            ) {
                // Only forwards the tap. Removing the photo is up to the caller.
                IconButton(onClick = { onDelete() }) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Delete Image"
                    )
                }
            }
        }
    ) {
        Box(
            modifier = Modifier
                .size(180.dp)
                .background(Color.Gray, shape = RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Clipped to the same 20dp corners as the gray box behind it.
            AsyncImage(
                model = uri,
                contentDescription = "Cover Image",
                modifier = Modifier.graphicsLayer(
                    shape = RoundedCornerShape(20.dp),
                    clip = true
                ),
                contentScale = ContentScale.Crop
            )
        }
    }
}
