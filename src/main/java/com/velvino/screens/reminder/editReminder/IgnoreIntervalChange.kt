/*
 * No-op value-change handler, so typed text never reaches any state.
 */
package com.velvino.screens.reminder.editReminder

internal val IgnoreIntervalChange: (String) -> Unit = {}
