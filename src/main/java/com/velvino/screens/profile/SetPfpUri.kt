package com.velvino.screens.profile

import android.net.Uri
import androidx.compose.runtime.MutableState

class SetPfpUri(
    private val pfpUri: MutableState<String>
): (Uri) -> Unit {
    /**
     * Stores the URI as a string in the shared state, and each call overwrites the previous value.
     */
    override fun invoke(uri: Uri) {
        pfpUri.value = uri.toString()
    }

}
