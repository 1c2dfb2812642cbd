// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the registry):
// files kept under the app's files folder (filesDir/storage-standin/<path>), answered with file: Uris.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.standin.StandIn
import java.io.File

class FirebaseStorage internal constructor(internal val context: Context) {
    internal val root get() = File(context.filesDir, "storage-standin")

    val reference: StorageReference get() = StorageReference(this, "")

    internal fun clear() = root.deleteRecursively()

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = StandIn.session().storage
    }
}

/** A file's place in the storage, such as "user_photos/a.jpg". */
class StorageReference internal constructor(private val storage: FirebaseStorage, private val location: String) {
    val path: String get() = "/$location"

    val name: String get() = location.substringAfterLast('/')

    private val file get() = File(storage.root, location)

    fun child(pathString: String) =
        StorageReference(storage, (location.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the content behind [uri] into this place. */
    fun putFile(uri: Uri): UploadTask = UploadTask(
        try {
            file.parentFile!!.mkdirs()
            storage.context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            Tasks.forResult(UploadTask.TaskSnapshot(this))
        } catch (e: Exception) {
            Tasks.forException(StorageException("Could not upload $uri to $path: $e", StorageException.ERROR_UNKNOWN))
        },
    )

    fun delete(): Task<Void> = if (file.isFile && file.delete()) Tasks.forResult(null) else Tasks.forException(notFound())

    /** A file: Uri of the stored file. */
    val downloadUrl: Task<Uri> get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(notFound())

    private fun notFound() = StorageException("Object does not exist at location $path.", StorageException.ERROR_OBJECT_NOT_FOUND)

    override fun toString() = "gs://standin$path"
}

class StorageException(message: String, val errorCode: Int) : FirebaseException(message) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
