/*
 * Zero-argument action whose invoke has an empty body, so calling it has no effect.
 */
package com.velvino.screens.home

private object NoOpAction : Function0<Unit> {
        override operator fun invoke() {}
    }
