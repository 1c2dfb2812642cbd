/*
 * Places a layout element relative to the `image1` reference.
 */
package com.velvino.screens.reminder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class Image1Constraints(private val image1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Linking both start and end to `image1`'s end centres the element horizontally on that
        // edge.
        scope.start.linkTo(image1.end)
        scope.top.linkTo(image1.top)
        scope.end.linkTo(image1.end)
    }
}
