/*
 * Turns the current constraints of a layout scope into a raw constraint set and routes it to one
 * of two places. When either start or end is still null, the new set seeds both states; otherwise
 * it goes to the channel for whoever collects later sets.
 */
package com.velvino.screens.reminder

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Cloning the container object captures the constraints as they are now, so later edits in
        // the scope do not change this set.
        val knot = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later ones are sent through the channel.
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel refuses the set, it is dropped.
            channel.trySend(knot)
        } else {
            start.value = knot
            // Both states now hold the same set object.
            end.value = start.value
        }
    }
}
