package com.velvino.screens.profile

import android.net.Uri
import kotlin.jvm.internal.Ref

class SetPfpUri(
    private val pfpUri: Ref.ObjectRef<String>
): (Uri) -> Unit {
    /**
     * Stores the URI as a string in the shared ref, and each call overwrites the previous value.
     */
    override fun invoke(uri: Uri) {
        pfpUri.element = uri.toString()
    }

}
