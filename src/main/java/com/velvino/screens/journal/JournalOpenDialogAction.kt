/*
 * Forwards each call to the given openDialog callback unchanged.
 */
package com.velvino.screens.journal

internal class JournalOpenDialogAction(
    private val openDialog: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        openDialog()
    }
}
