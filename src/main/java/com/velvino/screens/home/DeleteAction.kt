/*
 * Zero-argument callback that forwards straight to onDelete and does nothing else.
 */
package com.velvino.screens.home

internal class DeleteAction(private val onDelete: () -> Unit) : Function0<Unit> {
    override operator fun invoke() = onDelete()
}
