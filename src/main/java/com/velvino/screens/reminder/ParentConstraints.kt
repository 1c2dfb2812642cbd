/*
 * Anchors an element to its parent's start, top and bottom edges.
 */
package com.velvino.screens.reminder

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // Linking top and bottom to the parent centres the element vertically; its end is left
        // free.
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
