package com.velvino.testing

import android.content.Context
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.core.content.FileProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.velvino.screens.MainActivity
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.shadows.ShadowLooper

/**
 * The app under test: a compose rule over MainActivity. With [signedIn], a user is signed up through the
 * Auth and Firestore stand-ins (account and users/{uid} document, as the sign-up screen makes them)
 * before the activity starts. Use [compose] for finding nodes and [uid] for the user's data paths.
 */
class AppRule(private val signedIn: Boolean = false) : TestRule {
    val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> = createAndroidComposeRule()
    var uid = ""
        private set

    override fun apply(base: Statement, description: Description): Statement {
        val app = compose.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                // FileProvider caches its roots statically, but each test gets a new data folder.
                FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
                    .let { (it.get(null) as HashMap<*, *>).clear() }
                if (signedIn) uid = signUp()
                app.evaluate()
            }
        }
    }
}

/** Signs up (and in) a user through the stand-ins and returns the uid. */
fun signUp(username: String = "Gardener", email: String = "gardener@example.com", password: String = "secret1"): String {
    val task = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
    ShadowLooper.idleMainLooper()
    val uid = task.result.user!!.uid
    FirebaseFirestore.getInstance().collection("users").document(uid)
        .set(mapOf("username" to username, "email" to email, "profilePicture" to ""))
    ShadowLooper.idleMainLooper()
    return uid
}

/** From now on, records the model of every image that the app's AsyncImages (Coil's default loader) start to load. */
fun recordImageModels(context: Context): List<Any> {
    val models = mutableListOf<Any>()
    Coil.setImageLoader(ImageLoader.Builder(context).eventListener(object : EventListener {
        override fun onStart(request: ImageRequest) { models += request.data }
    }).build())
    return models
}
