package com.velvino.testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import java.io.File
import org.robolectric.Shadows.shadowOf

// Plays, under Robolectric, the phone's parts that the app asks for: the camera permission dialog,
// the camera app (TakePicture) and the photo library (PickVisualMedia).

/** A 1x1 green PNG. */
val TEST_PNG: ByteArray = Base64.decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mPwWR8AAAKWAUzHNekqAAAAAElFTkSuQmCC", Base64.DEFAULT)

/** Writes [bytes] (a PNG by default) to a new file in the cache dir and returns it. */
fun writeTestImage(activity: Activity, name: String = "test.png", bytes: ByteArray = TEST_PNG): File =
    File(activity.cacheDir, name).apply { writeBytes(bytes) }

/** Answers the pending camera permission request: grants (or denies) it and delivers the answer. */
fun answerCameraPermission(activity: Activity, granted: Boolean) {
    val request = shadowOf(activity).lastRequestedPermission ?: error("no permission was requested")
    // The system's permission dialog was started for a result too: take it off the started list.
    if (shadowOf(activity).peekNextStartedActivityForResult()?.intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS)
        shadowOf(activity).nextStartedActivityForResult
    if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
    val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
}

/** Plays the camera app: writes [image] to the pending TakePicture request's output Uri and returns RESULT_OK. */
fun answerTakePicture(activity: Activity, image: ByteArray = TEST_PNG): Uri {
    val request = shadowOf(activity).nextStartedActivityForResult ?: error("no activity was started for a result")
    check(request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) { "not a camera request: ${request.intent}" }
    @Suppress("DEPRECATION")
    val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    // FileProvider maps content://com.velvino.fileprovider/photos/<name> to filesDir/photos/<name>. Robolectric
    // can't open files through a provider without --add-opens java.base/java.io, so the camera app writes the
    // file itself and the resolver is told to serve it.
    val file = File(activity.filesDir, output.path!!.removePrefix("/"))
    file.writeBytes(image)
    shadowOf(activity.contentResolver).registerInputStreamSupplier(output) { file.inputStream() }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    return output
}

/** Plays the photo library: answers the pending PickVisualMedia request with [image]'s file: Uri. */
fun answerPickImage(activity: Activity, image: File) {
    val request = shadowOf(activity).nextStartedActivityForResult ?: error("no activity was started for a result")
    check(request.intent.action == MediaStore.ACTION_PICK_IMAGES) { "not a photo picker request: ${request.intent}" }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
}
