/*
 * Drives the camera screen as the drawer's Image Search screen opens it, under Robolectric. One
 * test checks that the screen asks only for CAMERA, shows no shutter until the permission is
 * answered, and that Cancel or the system Back both return to Image Search without starting
 * another activity for a result. The other grants the permission up front, takes a photo, retakes
 * it, and checks that the second photo is stored under the app's file provider. It then checks
 * that this second photo is handed to Image Search, which identifies a rose in it.
 */
package com.velvino.backend.Camera

import android.Manifest
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvino.testing.AppRule
import com.velvino.testing.answerCameraPermission
import com.velvino.testing.answerTakePicture
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The camera screen as the Image Search screen opens it.
@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    /**
     * The rule starts the app signed in, so the top bar's "Menu" button that openTakeAPhoto clicks
     * is there from the start.
     */
    @get:Rule val app = AppRule(signedIn = true)
    private val rule get() = app.compose

    /**
     * The three clicks must run in this order, because each target only appears once the previous
     * click has opened its screen or menu.
     */
    private fun openTakeAPhoto() {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Image Search").performClick()
        rule.onNodeWithText("Take a Photo").performClick()
    }

    @Test fun asksForPermissionThenCancelOrBackReturnsWithNothing() {
        openTakeAPhoto()
        // The screen asks for the camera permission alone, and the shutter ("Take Photo") stays
        // hidden until that request is answered.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions)
        rule.onNodeWithContentDescription("Take Photo").assertDoesNotExist()

        // With the grant delivered, the camera view with its shutter appears; Cancel then leaves
        // it.
        answerCameraPermission(rule.activity, granted = true)
        rule.onNodeWithContentDescription("Take Photo").assertIsDisplayed()
        rule.onNodeWithContentDescription("Cancel").performClick()
        rule.onNodeWithText("Take a Photo").assertIsDisplayed()

        rule.onNodeWithText("Take a Photo").performClick()
        rule.onNodeWithContentDescription("Take Photo").assertIsDisplayed()
        // The system Back has the same effect as Cancel; the null next started activity shows that
        // neither path launched anything for a result.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("Take a Photo").assertIsDisplayed()
        assertNull(shadowOf(rule.activity).nextStartedActivityForResult)
    }

    @Test fun retakeThenNextHandsOnTheSecondPhoto() {
        // Granted in advance, so no permission request interrupts the flow and the shutter shows
        // at once.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        openTakeAPhoto()
        rule.onNodeWithContentDescription("Take Photo").performClick()
        // The Uri of the first shot is kept, so it can be compared with the retaken one below.
        val first = answerTakePicture(rule.activity)
        rule.onNodeWithContentDescription("Photo").assertExists()
        rule.onNodeWithContentDescription("Retake Photo").performClick()

        rule.onNodeWithContentDescription("Take Photo").performClick()
        // The rose picture's bytes are given as the second shot's content, so the identification
        // at the end has a known plant to find.
        val rose = javaClass.getResourceAsStream("/com/plantdata/pictures/rose.png")!!.readBytes()
        val second = answerTakePicture(rule.activity, rose)
        // Photos are shared through the app's FileProvider authority, and a retake produces a new
        // Uri rather than reusing the first.
        assertEquals("com.velvino.fileprovider", second.authority)
        assert(first != second)
        // The photo is saved in filesDir/photos under the Uri's last path segment, byte for byte
        // as supplied.
        assertArrayEquals(rose, File(rule.activity.filesDir, "photos/${second.lastPathSegment}").readBytes())
        rule.onNodeWithText("Next").performClick()

        // The Image Search screen got the second photo: it identifies the rose in it.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Identified Plants").fetchSemanticsNodes().isNotEmpty() }
        // Reached only after the result dialog appears; identification runs asynchronously, hence
        // the 5-second wait above.
        rule.onNodeWithText("Rose").assertIsDisplayed()
    }
}
