/*
 * Tests the Growth Journal screen against the Firestore collection users/<uid>/journals and the
 * Storage folder user_photos/. done() idles the main looper so a Task has finished before its
 * result is read. storeFern uploads a picture and then writes the journal that names it, and
 * stored() reads every journal back. clickMenu picks the drawer button or a card's menu by
 * vertical position, and pickImage answers the image picker and waits for the cover preview. The
 * tests cover the list's pictures and relative times, adding plants from a suggestion or a camera
 * photo, refusal of an empty name, editing, deletion of a plant together with its entries, images
 * and reminder tags, and opening a plant's entries.
 */
package com.velvino.screens.journal

import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvino.models.Entries
import com.velvino.models.Journals
import com.velvino.models.Reminders
import com.velvino.testing.AppRule
import com.velvino.testing.answerCameraPermission
import com.velvino.testing.answerPickImage
import com.velvino.testing.answerTakePicture
import com.velvino.testing.writeTestImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// Tall enough for the whole add sheet to show when it opens.
@Config(qualifiers = "w420dp-h1200dp")
@RunWith(AndroidJUnit4::class)
class JournalScreenTest {
    /**
     * The app starts signed in at Home, and clickMenu(top = true) opens the drawer from there.
     */
    @get:Rule
    val app = AppRule(signedIn = true)
    private val ui get() = app.compose

    /**
     * The timestamp is now minus 3 × 86400 seconds, three days ago, which the list shows as "3
     * days ago"; the picture name matches the upload made in storeFern.
     */
    private val fern = Journals("fern", "Boston Fern", "Fern", "fern.jpg",
        Timestamp(System.currentTimeMillis() / 1000 - 3 * 86400, 0))

    private fun journals() = FirebaseFirestore.getInstance().collection("users").document(app.uid).collection("journals")
    private fun photo(name: String) = FirebaseStorage.getInstance().reference.child("user_photos/$name")
    /**
     * Idling the main looper lets the Task's completion run, so result and isSuccessful can be
     * read straight after.
     */
    private fun <T> done(task: com.google.android.gms.tasks.Task<T>) = task.also { ShadowLooper.idleMainLooper() }
    /**
     * Every stored journal document is mapped to Journals, so tests can check fields and counts.
     */
    private fun stored() = done(journals().get()).result.toObjects(Journals::class.java)

    /** Stores fern (with its picture) as the journal screen stores a plant. */
    private fun storeFern() {
        // The picture is uploaded first, under "fern.jpg", the name the journal's displayImageUri
        // holds.
        done(photo("fern.jpg").putFile(Uri.fromFile(writeTestImage(ui.activity, "fern.png"))))
        done(journals().document("fern").set(fern))
    }

    /** The top bar's drawer button is the highest "Menu" button; the lowest is a card's menu. */
    private fun clickMenu(top: Boolean) {
        val menus = ui.onAllNodesWithContentDescription("Menu")
        // Sorted by top edge: the first node is the top bar's drawer button, and the last is the
        // lowest card's menu, which is fern's when only fern is stored.
        val byTop = menus.fetchSemanticsNodes().withIndex().sortedBy { it.value.boundsInRoot.top }
        menus[(if (top) byTop.first() else byTop.last()).index].performClick()
    }

    private fun openJournal() {
        clickMenu(top = true)
        // hasClickAction selects the drawer item "Journal" rather than any other text containing
        // it.
        ui.onNode(hasText("Journal") and hasClickAction()).performClick()
        ui.onNodeWithText("Growth Journal").assertIsDisplayed()
    }

    /**
     * A text field is found by its label text, e.g. "Nickname".
     */
    private fun field(label: String) = ui.onNode(hasSetTextAction() and hasText(label))


    /**
     * The image menu's wording differs by sheet: "Upload from Gallery" when adding a plant,
     * "Choose Photo" when editing one.
     */
    private fun pickImage(menuItem: String) {
        ui.onNodeWithText("Add Image").performClick()
        ui.onNodeWithText(menuItem).performClick()
        answerPickImage(ui.activity, writeTestImage(ui.activity))
        // The "Cover Image" preview appears only once the picked image has been taken up, so later
        // steps wait for it.
        ui.waitUntil(5000) { ui.onAllNodesWithContentDescription("Cover Image").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun listShowsPictureNamesAndRelativeTime() {
        val requested = mutableListOf<String>()
        // An image loader whose interceptor records each request's data as text and passes the
        // request on unchanged; Coil.reset below puts back the default loader for later tests.
        Coil.setImageLoader(ImageLoader.Builder(ui.activity).components {
            add(Interceptor { chain -> requested += chain.request.data.toString(); chain.proceed(chain.request) })
        }.build())
        storeFern()
        openJournal()
        ui.onNodeWithText("Boston Fern").assertIsDisplayed()
        ui.onNodeWithText("Fern").assertIsDisplayed()
        ui.onNodeWithText("3 days ago").assertIsDisplayed()
        // The card asks for the bare file name first, then for the download URL once it is known
        // (Home, shown before, asks for the same URL).
        val url = done(photo("fern.jpg").downloadUrl).result.toString()
        // Passes when the bare name was requested and the download URL was requested again after
        // that first bare-name request.
        ui.waitUntil(5000) { "fern.jpg" in requested && requested.lastIndexOf(url) > requested.indexOf("fern.jpg") }
        Coil.reset()
    }

    @Test
    fun addsAPlantFromASuggestionWithALibraryImageAtTheTop() {
        storeFern()
        openJournal()
        ui.onNodeWithContentDescription("Open Modal").performClick()
        // Typing "orch" offers the suggestion "Moth Orchid", and tapping it fills the common name.
        field("Common Name of Plant").performTextInput("orch")
        ui.onNodeWithText("Moth Orchid").performClick()
        field("Nickname").performTextInput("Orchy")
        pickImage("Upload from Gallery")
        ui.onNodeWithText("Add Plant").performClick()
        ui.waitForIdle()

        // The sheet closes once the plant is added.
        ui.onNodeWithText("Add a New Plant").assertDoesNotExist()
        val added = stored().single { it.nickName == "Orchy" }
        assertEquals("Moth Orchid", added.commonName)
        // A new plant gets a generated, non-empty id and a timestamp, and its picture is uploaded
        // under the name stored in displayImageUri.
        assertNotEquals("", added.documentId)
        assertNotNull(added.timestamp)
        assertTrue(done(photo(added.displayImageUri).downloadUrl).isSuccessful)
        val top = { text: String -> ui.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // The new plant is listed above fern, which is three days old, so newer plants come first.
        assertTrue(top("Orchy") < top("Fern"))
    }

    @Test
    fun addsAPlantWithACameraPhoto() {
        openJournal()
        ui.onNodeWithContentDescription("Open Modal").performClick()
        field("Common Name of Plant").performTextInput("Basil")
        field("Nickname").performTextInput("Herb")
        ui.onNodeWithText("Add Image").performClick()
        ui.onNodeWithText("Take a Picture").performClick()
        // The permission is answered before the shutter exists; the photo taken is then handed
        // back to the sheet with Next.
        answerCameraPermission(ui.activity, granted = true)
        ui.onNodeWithContentDescription("Take Photo").performClick()
        answerTakePicture(ui.activity)
        ui.onNodeWithText("Next").performClick()
        ui.waitUntil(5000) { ui.onAllNodesWithContentDescription("Cover Image").fetchSemanticsNodes().isNotEmpty() }
        ui.onNodeWithText("Add Plant").performClick()
        ui.waitForIdle()

        // Nothing else is stored in this test, so the single journal must be the new one.
        val added = stored().single()
        assertEquals("Herb", added.nickName)
        assertTrue(done(photo(added.displayImageUri).downloadUrl).isSuccessful)
        ui.onNodeWithText("Herb").assertIsDisplayed()
    }

    @Test
    fun addingWithAnEmptyNameIsRefused() {
        openJournal()
        ui.onNodeWithContentDescription("Open Modal").performClick()
        field("Nickname").performTextInput("Nameless")
        ui.onNodeWithText("Add Plant").performClick()
        // With no common name, Add Plant keeps the sheet open and writes nothing.
        ui.waitForIdle()
        ui.onNodeWithText("Add a New Plant").assertIsDisplayed()
        assertTrue(stored().isEmpty())
    }

    @Test
    fun editChangesNamesAndImage() {
        storeFern()
        openJournal()
        clickMenu(top = false)
        ui.onNodeWithText("Edit").performClick()
        field("Common Name of Plant").performTextClearance()
        field("Common Name of Plant").performTextInput("Sword Fern")
        field("Nickname").performTextClearance()
        field("Nickname").performTextInput("Swordy")
        pickImage("Choose Photo")
        ui.onNodeWithText("Save").performClick()
        ui.waitForIdle()

        val edited = stored().single()
        // Editing keeps the document id and replaces both names.
        assertEquals(listOf("fern", "Sword Fern", "Swordy"), listOf(edited.documentId, edited.commonName, edited.nickName))
        // A new picture gets a new stored name, while the original timestamp is kept, as the next
        // check shows.
        assertNotEquals("fern.jpg", edited.displayImageUri)
        assertEquals(fern.timestamp, edited.timestamp)
        ui.onNodeWithText("Swordy").assertIsDisplayed()
    }

    @Test
    fun deleteRemovesThePlantItsEntriesImagesAndReminderTags() {
        storeFern()
        val user = FirebaseFirestore.getInstance().collection("users").document(app.uid)
        // A second plant with no picture, used only as another tag on the reminder.
        val cactus = Journals("cactus", "Saguaro", "Cactus")
        done(photo("leaf.jpg").putFile(Uri.fromFile(writeTestImage(ui.activity, "leaf.png"))))
        done(journals().document("fern").collection("entries").document("e1")
            .set(Entries("fern", "e1", "70", listOf(mapOf("key" to "leaf", "value" to "leaf.jpg")))))
        done(user.collection("reminders").document("water").set(Reminders("water", "Water", "Daily", listOf(fern, cactus))))
        openJournal()
        clickMenu(top = false)
        ui.onNodeWithText("Delete").performClick()
        ui.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()

        // The confirmation message appears once the asynchronous deletion has finished; the checks
        // below rely on that.
        ui.waitUntil(5000) { ui.onAllNodes(hasText("Deleted successfully!")).fetchSemanticsNodes().isNotEmpty() }
        ui.onNodeWithText("Boston Fern").assertDoesNotExist()
        assertTrue(stored().isEmpty())
        assertTrue(done(journals().document("fern").collection("entries").get()).result.isEmpty)
        assertFalse(done(photo("fern.jpg").downloadUrl).isSuccessful)
        assertFalse(done(photo("leaf.jpg").downloadUrl).isSuccessful)
        val reminder = done(user.collection("reminders").document("water").get()).result.toObject(Reminders::class.java)!!
        // The reminder itself survives, but its tag list loses fern and keeps only cactus.
        assertEquals(listOf("cactus"), reminder.tagList.map { it.documentId })
    }

    @Test
    fun viewEntriesOpensThatPlantsEntries() {
        storeFern()
        done(journals().document("fern").collection("entries").document("e1")
            .set(Entries("fern", "e1", "72", timestamp = Timestamp.now())))
        openJournal()
        // "View Entries" on fern's card opens that plant's entries, where the stored entry shows
        // as "72 F".
        ui.onNodeWithText("View Entries").performClick()
        ui.onNodeWithText("Journal Entries").assertIsDisplayed()
        ui.onNodeWithText("72 F").assertIsDisplayed()
    }
}
