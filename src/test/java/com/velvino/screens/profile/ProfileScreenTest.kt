/*
 * Drives the Profile screen as the Gardener user that AppRule signs up, checking the screen, the
 * users/{uid} document and, for pictures, Firebase Storage. Small helpers reach the drawer items,
 * the labelled fields and the edit menu. storedUser reads the document only after the main looper
 * has run. reopen goes to Home and back, so what Profile shows afterwards is loaded again, not
 * left over in the form.
 */
package com.velvino.screens.profile

import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvino.testing.AppRule
import com.velvino.testing.answerCameraPermission
import com.velvino.testing.answerPickImage
import com.velvino.testing.answerTakePicture
import com.velvino.testing.writeTestImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

// The Profile screen of a signed-in user (signed up as Gardener, gardener@example.com), opened from the drawer.
@RunWith(AndroidJUnit4::class)
class ProfileScreenTest {
    @get:Rule val app = AppRule(signedIn = true)
    private val ui get() = app.compose

    /**
     * hasClickAction picks the drawer item, as the screen title has the same text.
     */
    private fun open(item: String) {
        ui.onNodeWithContentDescription("Menu").performClick()
        ui.onNode(hasText(item) and hasClickAction()).performClick()
    }

    private fun field(label: String) = ui.onNode(hasSetTextAction() and hasText(label))

    /**
     * The edit menu items used here are Photo Library, Open Camera and Remove Picture.
     */
    private fun editMenu(item: String) {
        ui.onNodeWithContentDescription("Cancel").performClick() // the Edit button's icon
        ui.onNodeWithText(item).performClick()
    }

    private fun storedUser() = FirebaseFirestore.getInstance().collection("users").document(app.uid).get()
        .also { ShadowLooper.idleMainLooper() }.result

    private fun reopen() {
        open("Home")
        open("Profile")
    }

    @Test fun showsTheUsernameAndEmailGivenAtSignUp() {
        open("Profile")
        // The title has no click action, which tells it apart from the drawer's Profile item.
        ui.onNode(hasText("Profile") and !hasClickAction()).assertIsDisplayed()
        field("Username").assertTextContains("Gardener")
        field("Email").assertTextContains("gardener@example.com")
        // signUp stores an empty profilePicture, so no picture is drawn.
        ui.onNodeWithContentDescription("Profile Picture").assertDoesNotExist()
    }

    @Test fun newUsernameAndLibraryPictureAreSavedAndShownAgain() {
        open("Profile")
        field("Username").performTextReplacement("Fern Lover")
        editMenu("Photo Library")
        answerPickImage(ui.activity, writeTestImage(ui.activity))
        // The picture shows in the form before anything is saved.
        ui.onNodeWithContentDescription("Profile Picture").assertExists()
        // Scrolled to first, as Save Changes may be below the visible part of the screen.
        ui.onNodeWithText("Save Changes").performScrollTo().performClick()
        ui.waitForIdle()

        reopen()
        field("Username").assertTextContains("Fern Lover")
        ui.onNodeWithContentDescription("Profile Picture").assertExists()
        assertEquals("Fern Lover", storedUser().getString("username"))
    }

    @Test fun removePictureThenSaveClearsIt() {
        val file = writeTestImage(ui.activity)
        val stored = FirebaseStorage.getInstance().reference.child("user_photos/me.png")
        // The upload and the update both finish at the next idle of the main looper.
        stored.putFile(Uri.fromFile(file))
        // profilePicture holds the file name me.png, stored under user_photos/.
        FirebaseFirestore.getInstance().collection("users").document(app.uid).update("profilePicture", "me.png")
        ShadowLooper.idleMainLooper()
        open("Profile")
        ui.onNodeWithContentDescription("Profile Picture").assertExists()

        editMenu("Remove Picture")
        ui.onNodeWithContentDescription("Profile Picture").assertDoesNotExist()
        ui.onNodeWithText("Save Changes").performScrollTo().performClick()
        ui.waitForIdle()

        reopen()
        ui.onNodeWithContentDescription("Profile Picture").assertDoesNotExist()
        // Saving writes an empty name, and the file itself is deleted.
        assertEquals("", storedUser().getString("profilePicture"))
        val url = stored.downloadUrl.also { ShadowLooper.idleMainLooper() }
        assertFalse(url.isSuccessful) // the file is gone from Storage
    }

    @Test fun openCameraAsksForPermissionThenThePhotoBecomesThePicture() {
        open("Profile")
        editMenu("Open Camera")
        // Open Camera asks for the permission first, and granting it leads to Take Photo.
        answerCameraPermission(ui.activity, granted = true)
        ui.onNodeWithContentDescription("Take Photo").performClick()
        answerTakePicture(ui.activity)
        ui.onNodeWithText("Next").performClick()
        ui.onNodeWithContentDescription("Profile Picture").assertExists()
    }

    @Test fun deleteAccountReturnsToLoginAndTheAccountCanNoLongerLogIn() {
        open("Profile")
        ui.onNodeWithText("Delete Account").performScrollTo().performClick()
        // Confirms with the exact text Delete, which Delete Account does not match.
        ui.onNodeWithText("Delete").performClick()
        ui.onNodeWithText("Welcome Back").assertIsDisplayed()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The users document is removed along with the Auth account.
        assertFalse(storedUser().exists())

        field("Email").performTextInput("gardener@example.com")
        // The sign-up password, secret1, no longer finds the account.
        field("Password").performTextInput("secret1")
        ui.onNodeWithText("Log In").performClick()
        ui.onNodeWithText("No account found with this email").assertIsDisplayed()
    }
}
