/*
 * Runs MainActivity's launch screens with no user signed in and checks the messages shown and the
 * Firebase Auth and Firestore state left behind. Text fields are found by label plus a set-text
 * action. logIn and signUpWith skip an empty argument, leaving that field blank. Tests needing an
 * existing account create it with signUp and sign out again, so no user is current when the form
 * is used.
 */
package com.velvino.screens.launch

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.velvino.testing.AppRule
import com.velvino.testing.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

// Sign up, log in, Google sign-in and sign-out, as a new user goes through them from MainActivity.
@RunWith(AndroidJUnit4::class)
class LaunchScreensTest {
    @get:Rule val app = AppRule()
    private val ui get() = app.compose

    private fun type(label: String, text: String) = ui.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /**
     * The Home title, not the drawer's clickable Home item.
     */
    private fun assertOnHome() = ui.onNode(hasText("Home") and !hasClickAction()).assertIsDisplayed()

    private fun logIn(email: String, password: String) {
        if (email.isNotEmpty()) type("Email", email)
        if (password.isNotEmpty()) type("Password", password)
        ui.onNodeWithText("Log In").performClick()
    }

    /**
     * Starts from the login screen and switches to the sign-up form; username and password are
     * always typed.
     */
    private fun signUpWith(username: String, email: String, password: String) {
        ui.onNodeWithText("Don't have an account? Sign Up").performClick()
        type("Username", username)
        if (email.isNotEmpty()) type("Email", email)
        type("Password", password)
        ui.onNodeWithText("Sign Up").performClick()
    }

    @Test fun signingUpLandsOnHomeAndWritesTheUserDocument() {
        signUpWith("Ann", "ann@example.com", "secret1")
        assertOnHome()
        val user = FirebaseAuth.getInstance().currentUser!!
        val doc = FirebaseFirestore.getInstance().collection("users").document(user.uid).get()
        // Completes the pending read before result is used.
        ShadowLooper.idleMainLooper()
        // The stored user holds just these three fields, with an empty profilePicture.
        assertEquals(mapOf("username" to "Ann", "email" to "ann@example.com", "profilePicture" to ""), doc.result.data)
        // Back leaves the app: the launch screens are gone from the history.
        ui.activity.onBackPressedDispatcher.onBackPressed()
        assert(ui.activity.isFinishing)
    }

    @Test fun signUpErrorsShowAndStayOnTheForm() {
        signUp(email = "taken@example.com")
        FirebaseAuth.getInstance().signOut()
        // Email left blank gives the fill-in message.
        signUpWith("Bo", "", "secret1")
        ui.onNodeWithText("Please fill in all fields").assertIsDisplayed()
        // type appends to the blank field, so the later emails need performTextReplacement.
        type("Email", "taken@example.com")
        ui.onNodeWithText("Sign Up").performClick()
        ui.onNodeWithText("An account already exists with this email").assertIsDisplayed()
        ui.onNode(hasSetTextAction() and hasText("Email")).performTextReplacement("bo@example")
        ui.onNodeWithText("Sign Up").performClick()
        ui.onNodeWithText("Please enter a valid email").assertIsDisplayed()
        ui.onNode(hasSetTextAction() and hasText("Email")).performTextReplacement("bo@example.com")
        // abc has 3 characters, fewer than the 6 the message asks for.
        ui.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("abc")
        ui.onNodeWithText("Sign Up").performClick()
        ui.onNodeWithText("Password must be at least 6 characters").assertIsDisplayed()
        // After every error the form stays open and no user is signed in.
        ui.onNodeWithText("Create Account").assertIsDisplayed()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test fun loggingInWithTheAccountLandsOnHome() {
        signUp(email = "cy@example.com", password = "secret1")
        FirebaseAuth.getInstance().signOut()
        logIn("cy@example.com", "secret1")
        assertOnHome()
        assertEquals("cy@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test fun wrongPasswordEmptyFieldAndUnknownAccountShowTheirMessages() {
        signUp(email = "cy@example.com", password = "secret1")
        FirebaseAuth.getInstance().signOut()
        // Email is left blank, so the fill-in message shows.
        logIn("", "secret1")
        ui.onNodeWithText("Please fill in all fields").assertIsDisplayed()
        // The password 2 is typed after whatever the field holds, so it never matches secret1.
        logIn("cy@example.com", "2")
        ui.onNodeWithText("Incorrect email or password").assertIsDisplayed()
        type("Email", "m")
        ui.onNodeWithText("Log In").performClick()
        ui.onNodeWithText("No account found with this email").assertIsDisplayed()
        ui.onNodeWithText("Welcome Back").assertIsDisplayed()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test fun googleSignInLandsOnHome() {
        ui.onNodeWithContentDescription("Sign In with Google").performClick()
        // Play the account chooser: the user picks a Google account.
        val request = shadowOf(ui.activity).nextStartedActivityForResult!!
        // Answers the chooser request with RESULT_OK and an account name; the signed-in user
        // carries that email.
        shadowOf(ui.activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "dee@gmail.com"))
        assertOnHome()
        assertEquals("dee@gmail.com", FirebaseAuth.getInstance().currentUser?.email)
    }
}
