/*
 * Shows the photos attached to one journal entry as a scrolling list of rounded, cropped images.
 * GalleryScreen starts getImageList whenever the journal or entry id changes. That function reads
 * the entry document from Firestore and passes its image list back through a callback, which
 * replaces the screen's state. Each map's "value" then goes to GalleryImage, which resolves it
 * under user_photos/ in Cloud Storage to a download URL before Coil loads it. Until a non-empty
 * list arrives, only the background is drawn.
 */
package com.velvino.screens.journal.gallery

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velvino.models.Entries
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GalleryScreen(
    journalId: String,
    entryId: String,
    navController: NavController
) {
    val lazyListState = rememberLazyListState()
    // Root reference of the default bucket, created here once and handed to every GalleryImage so
    // each resolves its own child path from the root.
    val storage = FirebaseStorage.getInstance().reference

    // Starts empty and is replaced wholesale by the fetch callback; assigning it triggers
    // recomposition of the list.
    var imageList by remember { mutableStateOf(emptyList<Map<String, String>>()) }

    // Keyed on both ids, so changing either one restarts the fetch. The callback fires later from
    // a Firestore listener, not inside this coroutine. If the read fails or the document is
    // missing, it never fires and the list stays empty.
    LaunchedEffect(journalId, entryId) {
        getImageList(journalId, entryId) { imageList = it }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Gallery")
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF738376)
                )
            )
        },
        content = { padding ->
            val backgroundColor = Color(0xFFAEC2B2)

            Column(
                modifier = Modifier
                    .background(color = backgroundColor)
                    .fillMaxSize()
                    .animateContentSize(
                        animationSpec = tween(
                            durationMillis = 100
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty list there is no placeholder or loading indicator, just the
                // coloured column.
                if (imageList.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 30.dp, vertical = 0.dp),
                        state = lazyListState,
                        contentPadding = PaddingValues(top = 90.dp, bottom = 30.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each map becomes one item showing its "value", the path under
                        // user_photos/ (its "key" is the image id), as the edit screen reads it.
                        imageList.forEach { imagePair ->
                            val imageReference = imagePair["value"]!!
                            // Each image is its own lazy item together with its 10dp spacer, so
                            // the gap also follows the last image.
                            item {
                                GalleryImage(imageReference, storage)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun GalleryImage(
    imageUri: String,
    storage: StorageReference
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Path relative to the bucket root; for example, a value of "abc.jpg" resolves to
        // user_photos/abc.jpg.
        val imageReference = storage.child("user_photos/$imageUri")
        // Holds the raw storage path at first, so AsyncImage is first given that path and only
        // gets a loadable URL once the download URL arrives.
        var updatedImageUri by remember { mutableStateOf(imageUri) }
        // The request is asynchronous. On success the URL replaces the state and the image
        // recomposes with it. On failure the error is only logged and the model keeps the raw
        // path.
        imageReference.downloadUrl.addOnSuccessListener { uri ->
            updatedImageUri = uri.toString()
        }.addOnFailureListener { exception ->
            Log.d("cloud storage", "could not get download URL for entry image $updatedImageUri: ${exception.message}")
        }

        AsyncImage(
            model = updatedImageUri,
            contentDescription = "Gallery Image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .graphicsLayer(
                    shape = RoundedCornerShape(20.dp),
                    clip = true
                )
                .fillMaxSize()
        )
    }
}

/**
 * Delivers the entry's image list only through the callback, and only on the success path; every
 * other outcome ends silently without calling it.
 */
fun getImageList(journalId: String, entryId: String, callback: (List<Map<String, String>>) -> Unit) {
    val firestore = FirebaseFirestore.getInstance()
    // The user segment of the document path comes from the signed-in account.
    val userId = Firebase.auth.currentUser?.uid ?: ""

    // Path is users/{uid}/journals/{journalId}/entries/{entryId}.
    val entryDocument =
        firestore.collection("users").document(userId)
            .collection("journals").document(journalId)
            .collection("entries").document(entryId)

    // The callback runs only when the read succeeds, the document exists and it maps to a non-null
    // Entries.
    entryDocument.get().addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val document = task.result
            if (document != null && document.exists()) {
                // Maps the document's fields onto Entries; its imageList is then passed to the
                // callback as is, without filtering or validation.
                val entry = document.toObject(Entries::class.java)
                Log.d("cloud storage", "Entry data: $entry")

                if (entry != null) {
                    val imageList = entry.imageList
                    Log.d("cloud storage", "Entry image list: $imageList")

                    callback(imageList)
                }
            }
        }
    }
}
