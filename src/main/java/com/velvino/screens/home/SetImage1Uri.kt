/*
 * Uri callback that stores the uri's string form in the shared image1Uri reference, replacing any
 * earlier value.
 */
package com.velvino.screens.home

import android.net.Uri
import kotlin.jvm.internal.Ref

private class SetImage1Uri(private val image1Uri: Ref.ObjectRef<String>) : Function1<Uri, Unit> {
        override operator fun invoke(uri: Uri) {
            image1Uri.element = uri.toString()
        }
    }
