/*
 * Constraint block that pins a composable's start, top and bottom to the parent. Its end is not
 * linked, so only the start fixes its horizontal position.
 */
package com.velvino.screens.home

import androidx.constraintlayout.compose.ConstrainScope

private class ParentConstraints : Function1<ConstrainScope, Unit> {
        override operator fun invoke(scope: ConstrainScope) {
            scope.start.linkTo(scope.parent.start)
            scope.top.linkTo(scope.parent.top)
            scope.bottom.linkTo(scope.parent.bottom)
        }
    }
