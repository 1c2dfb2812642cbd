/*
 * Exercises the Reminders screen of a signed-in user: adding, editing and deleting reminders, and
 * the alarms and notifications they bring. Before each test two plants, fern (Fernie) and ivy
 * (Ivo), are written under the user's journals, and the screen is opened from the drawer.
 * addReminder fills the form through pickPlant, chooseRate and done, ending back on the list.
 * Robolectric's AlarmManager and NotificationManager shadows show what was scheduled or posted.
 */
package com.velvino.screens.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.velvino.models.Journals
import com.velvino.models.Reminders
import com.velvino.testing.AppRule
import com.velvino.testing.recordImageModels
import com.velvino.testing.writeTestImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class RemindersTest {
    @get:Rule val app = AppRule(signedIn = true)
    private val ui get() = app.compose

    /**
     * Read again on each access, so it reflects alarms scheduled or cancelled since.
     */
    private val alarms get() = shadowOf(ui.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Each plant gives a document id, the name the sheet shows, the nickname pickPlant clicks, and
     * the photo name read as displayImageUri.
     */
    private val plants = listOf(Journals("fern", "Boston fern", "Fernie", "fern.jpg"), Journals("ivy", "English ivy", "Ivo", "ivy.jpg"))
    private fun user() = FirebaseFirestore.getInstance().collection("users").document(app.uid)

    /** The user's two plants, as the journal screen stores them; then the Reminders screen from the drawer. */
    @Before fun openReminders() {
        plants.forEach { user().collection("journals").document(it.documentId).set(it) }
        // Both writes complete here, before the screen loads the plants.
        ShadowLooper.idleMainLooper()
        ui.onNodeWithContentDescription("Menu").performClick()
        ui.onNode(hasText("Reminders") and hasClickAction()).performClick()
        ui.waitForIdle()
    }

    private fun pickPlant(nickName: String) {
        ui.onNodeWithText("Select Plants").performClick()
        ui.onNode(hasText(nickName) and hasClickAction()).performClick()
        ui.waitForIdle()
    }

    /**
     * The rate field shows Select one on a new reminder, or the current rate when editing.
     */
    private fun chooseRate(rate: String, shown: String = "Select one") {
        ui.onNodeWithText(shown).performClick()
        ui.onNodeWithText(rate).performClick()
    }

    /** Done, then the snackbar's time, after which the screen goes back to the list. */
    private fun done(snackbar: String) {
        ui.onNodeWithText("Done").performScrollTo().performClick()
        ui.onNodeWithText(snackbar).assertExists()
        // Moves the test clock 10 000 ms past the snackbar instead of waiting in real time.
        ui.mainClock.advanceTimeBy(10_000)
        ui.waitForIdle()
    }

    /**
     * The vararg plants hides the class's plants list inside this function; each of its entries is
     * a nickname.
     */
    private fun addReminder(message: String, rate: String, vararg plants: String) {
        // This screen's add button is also described Add Entry.
        ui.onNodeWithContentDescription("Add Entry").performClick()
        ui.onNode(hasSetTextAction() and hasText("Message")).performTextInput(message)
        plants.forEach(::pickPlant)
        chooseRate(rate)
        done("Added successfully")
    }

    private fun openCardMenu(item: String) {
        // Only the card's Menu sits inside a scrollable list, unlike the top bar's drawer Menu.
        ui.onNode(hasContentDescription("Menu") and hasAnyAncestor(hasScrollAction())).performClick()
        ui.onNodeWithText(item).performClick()
        ui.waitForIdle()
    }

    @Test fun addingDailyReminderListsItWithBothPicturesAndSchedulesItsAlarm() {
        addReminder("Water", "Daily", "Fernie", "Ivo")
        ui.onNodeWithText("Water").assertExists()
        ui.onNodeWithText("Daily").assertExists()
        // One Plant Tag per chosen plant.
        ui.onAllNodesWithContentDescription("Plant Tag").assertCountEquals(2)
        assertEquals(1, alarms.size)
        // Daily repeats every INTERVAL_DAY.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms[0].intervalMs)
    }

    @Test fun editingToWeeklyUpdatesListAndAlarm() {
        addReminder("Water", "Daily", "Fernie", "Ivo")
        openCardMenu("Edit")
        ui.onNodeWithText("Fernie").assertExists()
        // After Daily was saved, the rate field shows Daily.
        chooseRate("Weekly", shown = "Daily")
        done("Updated successfully")
        ui.onNodeWithText("Weekly").assertExists()
        ui.onNodeWithText("Daily").assertDoesNotExist()
        // Still one alarm, now repeating every 7 × INTERVAL_DAY.
        assertEquals(1, alarms.size)
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms[0].intervalMs)
    }

    @Test fun deletingRemovesReminderAndCancelsAlarm() {
        addReminder("Water", "Daily", "Fernie", "Ivo")
        openCardMenu("Delete")
        ui.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        ui.waitForIdle()
        ui.onNodeWithText("Water").assertDoesNotExist()
        ui.onNodeWithText("Delete Reminder?").assertDoesNotExist()
        assertTrue(alarms.isEmpty())
    }

    @Test fun firedAlarmPostsNotificationWithMessageAndNicknames() {
        addReminder("Water", "Weekly", "Fernie", "Ivo")
        // Fires the scheduled alarm; idling the looper lets its handler post the notification.
        shadowOf(ui.activity.getSystemService(AlarmManager::class.java)).fireAlarm(alarms[0])
        ShadowLooper.idleMainLooper()
        val posted = shadowOf(ui.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Reminder_Data", posted.channelId)
        // The title is the message, and the text joins the nicknames with a comma and a space.
        assertEquals("Water", posted.extras.getString("android.title"))
        assertEquals("Fernie, Ivo", posted.extras.getString("android.text"))
    }

    @Test fun addingThePlantTwiceIsRefused() {
        ui.onNodeWithContentDescription("Add Entry").performClick()
        pickPlant("Fernie")
        // The second pick of the same plant is refused.
        pickPlant("Fernie")
        // The sheet stays open on the refused plant; the reminder holds it once.
        ui.onNode(hasText("Boston fern")).assertExists()
        ui.onAllNodesWithContentDescription("Delete Tag").assertCountEquals(1)
    }

    @Test fun cardPicturesLoadFromThePhotosDownloadLinks() {
        val photos = plants.map { FirebaseStorage.getInstance().reference.child("user_photos/${it.displayImageUri}") }
        photos.forEach { it.putFile(Uri.fromFile(writeTestImage(ui.activity, it.name))) }
        // Set before the reminder is written, so the image loads of the cards are recorded.
        val images = recordImageModels(ui.activity)
        // Written straight to Firestore, not through the form, holding both plants.
        user().collection("reminders").document("water").set(Reminders("water", "Water", "Daily", plants))
        ui.waitForIdle()
        // The cards are the list's only pictures; they load from the links, not from the stored names.
        assertTrue(images.map { it.toString() }.containsAll(photos.map { it.downloadUrl.result.toString() }))
    }

    @Test fun reminderWithOnePlantShows() {
        // Once rate with a single plant.
        addReminder("Mist", "Once", "Ivo")
        ui.onNodeWithText("Mist").assertExists()
        ui.onAllNodesWithContentDescription("Plant Tag").assertCountEquals(1)
    }
}
