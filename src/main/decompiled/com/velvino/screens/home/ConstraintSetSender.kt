/*
 * Turns the scope's current constraints into a RawConstraintSet each time it is invoked. While
 * either state is null, the set is stored in both start and end. Once both hold a set, later sets
 * are passed to the channel instead.
 */
package com.velvino.screens.home

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override operator fun invoke() {
        // The set is built from a clone of the scope's container object, not from the object
        // itself.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, new sets go through the channel; otherwise both are seeded directly.
        when {
            start.value != null && end.value != null ->
                channel.trySend(set)

            else -> {
                start.value = set
                // End gets the same instance just stored in start, so both states begin with one
                // shared set.
                end.value = start.value
            }
        }
    }
}
