/*
 * Saves a chosen URI as text in a shared reference, where the enclosing code reads it.
 */
package com.velvino.screens.reminder

import android.net.Uri
import kotlin.jvm.internal.Ref

internal class Image2UriSetter(private val image2Uri: Ref.ObjectRef<String>) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        image2Uri.element = uri.toString()
    }
}
