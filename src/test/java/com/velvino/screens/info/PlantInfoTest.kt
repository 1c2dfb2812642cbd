/*
 * Drives the Plant Info search and the Image Search identification through the drawer. Search
 * typed as "zzz" lists nothing, while "ROS" lists Rose but not Snake Plant, so matching ignores
 * case. Opening Rose shows its names, picture and info sections. The card's back arrow returns to
 * the search, after which the system Back leaves Plant Info entirely. Picking a renamed copy of
 * the catalogue's tulip picture identifies Tulip, and a plain test image yields no match.
 */
package com.velvino.screens.info

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.velvino.testing.AppRule
import com.velvino.testing.answerPickImage
import com.velvino.testing.writeTestImage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlantInfoTest {
    @get:Rule val app = AppRule(signedIn = true)
    private val rule get() = app.compose

    /**
     * onNodeWithText expects exactly one match, which holds here because Home shows no title
     * reading "Plant Info" or "Image Search".
     */
    private fun openFromDrawer(item: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(item).performClick()
    }

    /**
     * Polls for up to 5 seconds, because search and identification results arrive asynchronously.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun searchListsMatchesAndOpensTheCard() {
        openFromDrawer("Plant Info")
        // The screen's only text field is the search box.
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        rule.onNodeWithText("Rose").assertDoesNotExist()
        rule.onNodeWithText("Snake Plant").assertDoesNotExist()

        // Replacing the text rather than appending drops "zzz"; the upper-case query still finds
        // Rose.
        rule.onNode(hasSetTextAction()).performTextReplacement("ROS")
        rule.onNodeWithText("Snake Plant").assertDoesNotExist()
        rule.onNodeWithText("Rose").performClick()

        rule.onNodeWithText("Rose").assertIsDisplayed()
        rule.onNodeWithText("Rosa × hybrida").assertIsDisplayed()
        rule.onNodeWithContentDescription("Picture of Rose").assertIsDisplayed()
        rule.onNodeWithText("General Info").assertExists()
        rule.onNodeWithText("Family: Rosaceae").assertExists()
        rule.onNodeWithText("Care Info").assertExists()
        rule.onNodeWithText("Watering: Deeply once or twice a week").assertExists()

        // The card's arrow closes the card and shows the search field again.
        rule.onNodeWithContentDescription("Back Button").performClick()
        rule.onNode(hasSetTextAction()).assertIsDisplayed()
        rule.onNodeWithText("General Info").assertDoesNotExist()
        // The arrow went back, so the phone's Back leaves Plant Info rather than reopening the card.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("General Info").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    @Test fun identifiesAPickedCopyOfACataloguePicture() {
        openFromDrawer("Image Search")
        // The catalogue's tulip picture is written under a different file name, so only its
        // content ties it to the catalogue.
        val tulip = javaClass.getResourceAsStream("/com/plantdata/pictures/tulip.png")!!.readBytes()
        rule.onNodeWithText("Pick an Image").performClick()
        answerPickImage(rule.activity, writeTestImage(rule.activity, "my-tulip.png", tulip))
        waitForText("Identified Plants")
        rule.onNodeWithText("Tulip").assertIsDisplayed()
        rule.onNodeWithText("Tulipa gesneriana").assertIsDisplayed()
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Identified Plants").assertDoesNotExist()

        // "Change Image" reopens the image source menu, whose "Photo Library" item starts a new
        // pick.
        rule.onNodeWithText("Change Image").performClick()
        rule.onNodeWithText("Photo Library").performClick()
        answerPickImage(rule.activity, writeTestImage(rule.activity))
        // The default test image matches no catalogue plant, so the dialog reports that nothing
        // was identified.
        waitForText("No identified plants")
        rule.onNodeWithText("Tulip").assertDoesNotExist()
    }
}
