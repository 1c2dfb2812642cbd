/*
 * Checks where the main activity starts and how its navigation shell behaves. Signed out, it opens
 * the login screen. Signed in, it opens Home and has already created the "Reminder_Data" channel,
 * named "Reminders" with high importance. In the signed-in state, the drawer reaches every main
 * screen, its back arrow closes it, and Sign Out clears the Firebase user and the screen history,
 * so Back finishes the activity. Each class has its own AppRule, so the two states never share a
 * run.
 */
package com.velvino.screens

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import com.velvino.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * With the rule's default arguments the app starts with no signed-in user, and the test expects
 * the login screen.
 */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule val app = AppRule()

    @Test fun signedOutStartsAtLogin() {
        app.compose.onNodeWithText("Welcome Back").assertIsDisplayed()
        app.compose.onNodeWithText("Log In").assertIsDisplayed()
    }
}

@RunWith(AndroidJUnit4::class)
class SignedInShellTest {
    @get:Rule val app = AppRule(signedIn = true)
    private val ui get() = app.compose

    // A screen's title, not the drawer item of the same name.
    private fun title(text: String) = ui.onNode(hasText(text) and !hasClickAction())

    /**
     * The drawer item is the clickable node with the text; a screen title with the same text is
     * not clickable, so hasClickAction picks the item.
     */
    private fun openFromDrawer(item: String) {
        ui.onNodeWithContentDescription("Menu").performClick()
        ui.onNode(hasText(item) and hasClickAction()).performClick()
    }

    @Test fun signedInStartsAtHomeWithReminderChannel() {
        title("Home").assertIsDisplayed()
        ui.onNodeWithText("Welcome Back").assertDoesNotExist()
        // The channel exists right after start, before Reminders is ever opened; reminder
        // notifications are posted on this id.
        val channel = ui.activity.getSystemService(NotificationManager::class.java).getNotificationChannel("Reminder_Data")
        assertEquals("Reminders", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }

    @Test fun drawerOpensEachMainScreen() {
        // Each pair is a drawer item and the title its screen shows, e.g. "Journal" opens "Growth
        // Journal". Every item is opened from the screen the previous one left, and the loop ends
        // back at Home.
        listOf("Journal" to "Growth Journal", "Reminders" to "Reminders", "Plant Info" to "Plant Info",
            "Image Search" to "Plant Image Search", "Profile" to "Profile", "Home" to "Home").forEach { (item, screen) ->
            openFromDrawer(item)
            title(screen).assertIsDisplayed()
        }
    }

    @Test fun drawerBackArrowClosesIt() {
        ui.onNodeWithContentDescription("Menu").performClick()
        // "Back" here is the drawer's own arrow; once it is tapped, the Sign Out item is no longer
        // displayed.
        ui.onNodeWithContentDescription("Back").performClick()
        ui.onNode(hasText("Sign Out") and hasClickAction()).assertIsNotDisplayed()
    }

    @Test fun signOutFromDrawerShowsLoginWithHistoryCleared() {
        openFromDrawer("Sign Out")
        ui.onNodeWithText("Welcome Back").assertIsDisplayed()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Because sign-out cleared the history, nothing lies beneath the login screen, so Back
        // finishes the activity.
        ui.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(ui.activity.isFinishing)
    }
}
