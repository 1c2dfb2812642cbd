/*
 * Uri callback that stores the uri's string form in the shared image2Uri reference, replacing any
 * earlier value.
 */
package com.velvino.screens.home

import android.net.Uri
import kotlin.jvm.internal.Ref

private class SetImage2Uri(private val image2Uri: Ref.ObjectRef<String>) : Function1<Uri, Unit> {
        override operator fun invoke(uri: Uri) {
            image2Uri.element = uri.toString()
        }
    }
