/*
 * Wraps a delete callback as a function object that forwards each call unchanged.
 */
package com.velvino.screens.journal

internal class JournalDeleteClick(
    private val onDelete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDelete()
    }
}
