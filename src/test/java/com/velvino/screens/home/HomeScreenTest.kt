/*
 * Tests the Home screen's list of today's reminders against Firestore and Storage data written
 * through the Firebase SDKs under users/<uid>. The fixtures are two journals and a daily "water"
 * reminder. store() writes them and waits for idle so the screen has picked them up before any
 * assertion. openReminderMenu finds a card's menu button by its position, and storedReminder reads
 * the stored "water" document back. The tests cover which reminders are listed and how their
 * pictures load, then the card menu's Edit, Mark as Done and Delete. Delete must also cancel the
 * alarm that NotificationScheduler set for the reminder's id.
 */
package com.velvino.screens.home

import android.app.AlarmManager
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvino.models.Entries
import com.velvino.models.Journals
import com.velvino.models.Reminders
import com.velvino.screens.reminder.editReminder.EditReminderState
import com.velvino.screens.reminder.notifications.NotificationScheduler
import com.velvino.testing.AppRule
import com.velvino.testing.recordImageModels
import com.velvino.testing.writeTestImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class HomeScreenTest {
    @get:Rule
    val app = AppRule(signedIn = true)
    private val compose get() = app.compose

    private val fern = Journals(documentId = "fern", commonName = "Boston fern", nickName = "Fern", displayImageUri = "fern.jpg")
    private val cactus = Journals(documentId = "cactus", commonName = "Saguaro", nickName = "Cactus", displayImageUri = "cactus.jpg")
    /**
     * The id "water" is also the document it is stored under, and the fourth argument is its plant
     * tag list, which puts both plants on the card.
     */
    private val water = Reminders("water", "Water plants", "Daily", listOf(fern, cactus))
    /**
     * An ISO date string such as "2024-05-01" in LocalDate's format, compared with the stored
     * doneDate below.
     */
    private val today = LocalDate.now().toString()

    private fun user() = FirebaseFirestore.getInstance().collection("users").document(app.uid)

    /** The user's two plants and reminders, stored as the journal and reminder screens store them. */
    private fun store(vararg reminders: Reminders = arrayOf(water)) {
        // Each journal is stored under its documentId; the reminders' tags refer to the same
        // plants.
        listOf(fern, cactus).forEach { user().collection("journals").document(it.documentId).set(it) }
        reminders.forEach { user().collection("reminders").document(it.documentId).set(it) }
        // Lets the writes reach the screen's listeners before the caller queries the UI.
        compose.waitForIdle()
    }

    /** The reminder card's menu button: the lowest "Menu" (the top bar's drawer button is the other). */
    private fun openReminderMenu() {
        val menus = compose.onAllNodesWithContentDescription("Menu")
        // Picks the node whose top is largest, i.e. the lowest on screen; with one reminder card
        // that is the card's menu, and with several cards it is the last card's.
        menus[menus.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
    }

    /**
     * Idling the main looper lets the Task complete, since reading result from an unfinished Task
     * fails.
     */
    private fun storedReminder() = user().collection("reminders").document("water").get()
        .also { ShadowLooper.idleMainLooper() }.result

    @Test
    fun listsTodaysDailyRemindersWithTheirPicturesAndThePlants() {
        // Storage objects under user_photos/ carry the same names as the journals' displayImageUri
        // values.
        val photos = listOf("fern.jpg", "cactus.jpg").map { FirebaseStorage.getInstance().reference.child("user_photos/$it") }
        photos.forEach { it.putFile(Uri.fromFile(writeTestImage(compose.activity, it.name))) }
        // The returned list is counted against download URLs below, to see which image sources
        // were requested.
        val images = recordImageModels(compose.activity)
        // Water (Daily, never done) is listed; Repot is Weekly and hidden; Mist was done
        // yesterday, so it is listed again; Feed was done today and is hidden.
        store(
            water,
            Reminders("repot", "Repot", "Weekly", listOf(fern)),
            Reminders("mist", "Mist", "Daily", listOf(cactus), doneDate = LocalDate.now().minusDays(1).toString()),
            Reminders("feed", "Feed", "Daily", listOf(fern), doneDate = today),
        )
        compose.onNodeWithText("Water plants").assertIsDisplayed()
        compose.onNodeWithText("Mist").assertIsDisplayed()
        compose.onNodeWithText("Repot").assertDoesNotExist()
        compose.onNodeWithText("Feed").assertDoesNotExist()
        // Two plants on "Water plants", one on "Mist".
        compose.onAllNodesWithContentDescription("Plant Tag").assertCountEquals(3)
        // Once their download links have arrived, Water's two 39 dp pictures sit side by side.
        val (first, second) = compose.onAllNodesWithContentDescription("Plant Tag").fetchSemanticsNodes()
            .map { it.boundsInRoot }.groupBy { it.top }.values.single { it.size == 2 }
        // The left edges differ by exactly one picture width, 39 dp converted at the test density,
        // within half a pixel.
        assertEquals(with(compose.density) { 39.dp.toPx() }, second.left - first.left, 0.5f)
        // Each photo loads from its download link in the gallery and on each card that shows it (not from
        // its stored name): Fern on Water's card, Cactus on Water's and Mist's.
        assertEquals(listOf(2, 3), photos.map { photo -> images.count { it.toString() == photo.downloadUrl.result.toString() } })
        // The plants' nicknames appear as text as well as in pictures.
        compose.onNodeWithText("Fern").assertExists()
        compose.onNodeWithText("Cactus").assertExists()
    }

    @Test
    fun editOpensTheReminder() {
        store()
        openReminderMenu()
        compose.onNodeWithText("Edit").performClick()
        compose.onNodeWithText("Reminder Details").assertIsDisplayed()
        // An editable field already holding the reminder's message shows that the existing
        // reminder was loaded rather than a blank one.
        compose.onNode(hasSetTextAction() and hasText("Water plants")).assertExists()
    }

    @Test
    fun markAsDoneTakesTheReminderOffTodaysList() {
        store()
        openReminderMenu()
        compose.onNodeWithText("Mark as Done").performClick()
        compose.onNodeWithText("Water plants").assertDoesNotExist()
        // Marking done stores today's date, and the list hides a reminder whose doneDate is today.
        assertEquals(today, storedReminder().getString("doneDate"))
    }

    @Test
    fun deleteRemovesTheReminderAndCancelsItsAlarm() {
        store()
        // Schedules under the same id "water" as the stored reminder, so Home's delete, which
        // cancels by that id, can find this alarm.
        NotificationScheduler(compose.activity).schedule(EditReminderState("Water plants", "Daily"), "water", "Fern, Cactus")
        val alarms = shadowOf(compose.activity.getSystemService(AlarmManager::class.java))
        // A "Daily" interval makes a repeating alarm, counted as one scheduled alarm.
        assertEquals(1, alarms.scheduledAlarms.size)

        // Cancel keeps it.
        openReminderMenu()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Delete Reminder?").assertIsDisplayed()
        // Cancel in the confirmation dialog must leave both the reminder and its alarm in place.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Delete Reminder?").assertDoesNotExist()
        compose.onNodeWithText("Water plants").assertIsDisplayed()
        assertEquals(1, alarms.scheduledAlarms.size)

        compose.onNodeWithText("Delete").performClick()
        // Two nodes read "Delete"; the dialog ancestor selects the dialog's confirm button.
        compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        compose.onNodeWithText("Delete Reminder?").assertDoesNotExist()
        compose.onNodeWithText("Water plants").assertDoesNotExist()
        assertFalse(storedReminder().exists())
        // The alarm is gone along with the document, so a deleted reminder no longer fires.
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun tappingAPlantOpensItsEntries() {
        store()
        // An entry for the fern with temperature "72", which the entries screen shows with a unit
        // as "72 F".
        user().collection("journals").document("fern").collection("entries").document("e1")
            .set(Entries(journalId = "fern", documentId = "e1", temperature = "72", timestamp = Timestamp.now()))
        compose.onNodeWithText("Fern").performClick()
        compose.onNodeWithText("Journal Entries").assertIsDisplayed()
        compose.onNodeWithText("72 F").assertIsDisplayed()
    }

    @Test
    fun addReminderOpensTheNewReminderScreen() {
        store()
        compose.onNodeWithContentDescription("Add Reminder").performClick()
        compose.onNodeWithText("Reminder Details").assertIsDisplayed()
        // The new-reminder screen opens blank: no field holds an existing reminder's message.
        compose.onNode(hasSetTextAction() and hasText("Water plants")).assertDoesNotExist()
    }
}
