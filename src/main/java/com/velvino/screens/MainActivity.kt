/*
 * Sets up the activity: on creation it registers a high-importance notification channel for
 * reminders, then sets the themed Compose content.
 */
package com.velvino.screens

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

public class MainActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Creating a channel whose id already exists adds nothing new, so each onCreate leaves a
    // single "Reminder_Data" channel.
    val channel: NotificationChannel =
        NotificationChannel("Reminder_Data", "Reminders", NotificationManager.IMPORTANCE_HIGH)
    val notificationManager: NotificationManager =
        this.getSystemService(NotificationManager::class.java) as NotificationManager
    notificationManager.createNotificationChannel(channel)
    // This content wraps MainCompose in VelviNoTheme and a full-screen surface.
    this.setContent(content = ComposableSingletonsMainActivity.themedContent)
  }
}
