/*
 * Supplies a do-nothing () -> Unit singleton, visible only within this file.
 */
package com.velvino.screens.journal.entries

private object EntryEmptyCallback : Function0<Unit> {
    override fun invoke() {
    }
}
