/*
 * Constraint block that places a composable against image1: its start and end both link to
 * image1's end, and its top lines up with image1's top.
 */
package com.velvino.screens.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ImageOneConstraints(private val image1: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override operator fun invoke(scope: ConstrainScope) {
            scope.start.linkTo(image1.end)
            scope.top.linkTo(image1.top)
            scope.end.linkTo(image1.end)
        }
    }
