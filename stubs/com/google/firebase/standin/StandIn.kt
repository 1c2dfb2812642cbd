// Stand-in support shared by the Firebase Auth, Firestore and Storage stand-ins (no such class in Firebase):
// it finds the application Context the way the real library does, through a ContentProvider declared in the
// manifest (Robolectric creates providers only when first queried, so there the running Application is asked for),
// keeps every stand-in's in-process state per Application instance, and runs callbacks on the main thread.
package com.google.firebase.standin

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

/** The state of the stand-ins for one Application instance. */
internal class StandInSession(val context: Context) {
    val auth by lazy { FirebaseAuth() }
    val firestore by lazy { FirebaseFirestore() }
    val storage by lazy { FirebaseStorage(context) }
}

internal object StandIn {
    private var attached: Context? = null
    private var current: StandInSession? = null

    fun attach(context: Context) = synchronized(this) { attached = context.applicationContext ?: context }

    /** The session of the running Application; a new Application starts with no accounts, documents or files. */
    fun session(): StandInSession = synchronized(this) {
        val app = runningApplication() ?: attached
            ?: error("Firebase stand-ins have no Context: declare com.google.firebase.standin.StandInInitProvider in the manifest")
        current?.takeIf { it.context === app } ?: StandInSession(app).also {
            it.storage.clear()
            current = it
        }
    }

    private fun runningApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
        null
    }

    fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

/** Hands the application Context to the stand-ins when the app starts, as the real library's init provider does. */
class StandInInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        StandIn.attach(context!!)
        StandIn.session()
        return false
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
