/*
 * Names each screen the main navigation can move between.
 */
package com.velvino.screens

public enum class MainNav {
  HomeScreen,
  ProfileScreen,
  RemindersScreen,
  EditReminderScreen,
  JournalScreen,
  JournalEntriesScreen,
  EditEntriesScreen,
  PlantInfoScreen,
  PlantCardScreen,
  GalleryScreen,
  ImageSearchScreen,
}
