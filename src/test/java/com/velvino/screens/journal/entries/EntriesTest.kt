/*
 * Drives the journal entries screen of a signed-in user under Robolectric and checks what it
 * writes to Firestore and Firebase Storage. openEntries seeds the plant users/{uid}/journals/fern,
 * optionally with entry e1 whose photos a.jpg and b.jpg are uploaded first, then opens the screen
 * through Menu, Journal and View Entries. After each UI flow, stored and photo read back the
 * entries and the Storage files, always through done. images waits on the number of Entry Image
 * nodes so a test keeps pace with images being added or removed.
 */
package com.velvino.screens.journal.entries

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
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvino.models.Entries
import com.velvino.models.Journals
import com.velvino.testing.AppRule
import com.velvino.testing.answerCameraPermission
import com.velvino.testing.answerPickImage
import com.velvino.testing.answerTakePicture
import com.velvino.testing.writeTestImage
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class EntriesTest {
    @get:Rule
    val app = AppRule(signedIn = true)
    private val ui get() = app.compose

    /**
     * Runs the tasks queued on the main looper and returns the same task, so its result can be
     * read; reading result on an unfinished task throws.
     */
    private fun <T> done(task: Task<T>) = task.also { ShadowLooper.idleMainLooper() }
    /**
     * A function, not a field, because uid is set only when AppRule signs up, after this class is
     * built.
     */
    private fun journal() = FirebaseFirestore.getInstance().collection("users").document(app.uid)
        .collection("journals").document("fern")
    /**
     * Photos sit flat under user_photos/ by name, the same name an entry keeps as the value of an
     * imageList map.
     */
    private fun photo(name: String) = FirebaseStorage.getInstance().reference.child("user_photos/$name")
    private fun stored() = done(journal().collection("entries").get()).result.toObjects(Entries::class.java)
    /**
     * Blocks up to 5000 ms until exactly count Entry Image nodes exist, and fails with a timeout
     * otherwise.
     */
    private fun images(count: Int) = ui.waitUntil(5000) {
        ui.onAllNodesWithContentDescription("Entry Image").fetchSemanticsNodes().size == count
    }

    // A plant, optionally with one entry at 72 F holding photos a.jpg and b.jpg, then its entries.
    private fun openEntries(withEntry: Boolean) {
        done(journal().set(Journals("fern", "Boston Fern", "Fern", timestamp = Timestamp.now())))
        if (withEntry) {
            // Each photo is written to the cache dir and uploaded under its own name, so the
            // entry's values name files that exist.
            listOf("a.jpg", "b.jpg").forEach { done(photo(it).putFile(Uri.fromFile(writeTestImage(ui.activity, it)))) }
            val imageList = listOf(mapOf("key" to "ka", "value" to "a.jpg"), mapOf("key" to "kb", "value" to "b.jpg"))
            // Positional Entries arguments as the assertions read them: journalId fern, documentId
            // e1, temperature 72, the image maps, then the time; the list shows this entry as 72
            // F.
            done(journal().collection("entries").document("e1").set(Entries("fern", "e1", "72", imageList, Timestamp.now())))
        }
        ui.onNodeWithContentDescription("Menu").performClick()
        ui.onNode(hasText("Journal") and hasClickAction()).performClick()
        ui.onNodeWithText("View Entries").performClick()
        ui.onNodeWithContentDescription("Add Entry").assertIsDisplayed()
    }

    private fun addImage(item: String) {
        ui.onNodeWithText("Add Image").performClick()
        ui.onNodeWithText(item).performClick()
    }

    @Test
    fun addsAnEntryWithALibraryAndACameraImage() {
        openEntries(withEntry = false)
        ui.onNodeWithContentDescription("Add Entry").performClick()
        // A bare number is typed; the list shows it as 68 F.
        ui.onNode(hasSetTextAction() and hasText("Temperature")).performTextInput("68")
        addImage("Photo Library")
        answerPickImage(ui.activity, writeTestImage(ui.activity))
        images(1)
        addImage("Open Camera")
        // Open Camera asks for the camera permission, and it is granted before Take Photo is
        // pressed.
        answerCameraPermission(ui.activity, granted = true)
        ui.onNodeWithContentDescription("Take Photo").performClick()
        answerTakePicture(ui.activity)
        ui.onNodeWithText("Next").performClick()
        images(2)
        ui.onNodeWithText("Done").performClick()

        ui.onNodeWithText("68 F").assertIsDisplayed()
        val entry = stored().single()
        assertEquals(listOf("fern", "68"), listOf(entry.journalId, entry.temperature))
        assertEquals(2, entry.imageList.size)
        // Each stored name must have a download URL, so both images were uploaded, not just
        // listed.
        entry.imageList.forEach { assertTrue(done(photo(it["value"]!!).downloadUrl).isSuccessful) }
    }

    @Test
    fun editChangesTheTemperatureAndRemovesAnImage() {
        openEntries(withEntry = true)
        // Clicking the node described meatballz offers Edit and Delete for the entry.
        ui.onNodeWithContentDescription("meatballz").performClick()
        ui.onNodeWithText("Edit").performClick()
        images(2)
        val field = ui.onNode(hasSetTextAction() and hasText("Temperature"))
        // Cleared first, as performTextInput would add 65 to the existing 72.
        field.performTextClearance()
        field.performTextInput("65")
        // The first Cancel removes a.jpg (key ka), so only the kb map may remain.
        ui.onAllNodesWithContentDescription("Cancel")[0].performClick()
        images(1)
        ui.onNodeWithText("Done").performClick()

        ui.onNodeWithText("65 F").assertIsDisplayed()
        val entry = stored().single()
        assertEquals(listOf("e1", "65"), listOf(entry.documentId, entry.temperature))
        assertEquals(listOf(mapOf("key" to "kb", "value" to "b.jpg")), entry.imageList)
        assertFalse(done(photo("a.jpg").downloadUrl).isSuccessful)
    }

    @Test
    fun galleryShowsTheEntrysImages() {
        // Synchronized, as Coil may run interceptors off the test thread.
        val requested = Collections.synchronizedList(mutableListOf<String>())
        // Replaces Coil's default loader, so every image request passes an interceptor that
        // records its data and lets it go on.
        Coil.setImageLoader(ImageLoader.Builder(ui.activity).components {
            add(Interceptor { chain -> requested += chain.request.data.toString(); chain.proceed(chain.request) })
        }.build())
        openEntries(withEntry = true)
        // Drops the list screen's requests so only the gallery's count.
        requested.clear()
        ui.onNodeWithContentDescription("View Gallery").performClick()

        // The expected data are the download URLs as strings, not the bare names.
        val urls = listOf("a.jpg", "b.jpg").map { done(photo(it).downloadUrl).result.toString() }
        ui.waitForIdle()
        ui.waitUntil(5000) { requested.containsAll(urls) }
    }

    @Test
    fun deleteRemovesTheEntryAndItsImages() {
        openEntries(withEntry = true)
        ui.onNodeWithText("72 F").assertIsDisplayed()
        ui.onNodeWithContentDescription("meatballz").performClick()
        ui.onNodeWithText("Delete").performClick()
        // With the dialog open, two Delete texts exist; the ancestor match picks the dialog's.
        ui.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()

        // The card leaves the list asynchronously, so this waits up to 5000 ms.
        ui.waitUntil(5000) { ui.onAllNodes(hasText("72 F")).fetchSemanticsNodes().isEmpty() }
        ui.onNodeWithText("Delete Entry?").assertDoesNotExist()
        assertTrue(stored().isEmpty())
        listOf("a.jpg", "b.jpg").forEach { assertFalse(done(photo(it).downloadUrl).isSuccessful) }
    }
}
