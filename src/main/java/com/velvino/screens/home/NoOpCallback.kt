/*
 * Zero-argument callback with an empty body, for places that need a callback that does nothing.
 */
package com.velvino.screens.home

private object NoOpCallback : Function0<Unit> {
        override operator fun invoke() {}
    }
