// Stand-in for the Kotlin extensions of Cloud Firestore (firebase-firestore-ktx, not served by the registry).
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QueryDocumentSnapshot.toObject(): T = toObject(T::class.java)

inline fun <reified T : Any> QuerySnapshot.toObjects(): List<T> = toObjects(T::class.java)
