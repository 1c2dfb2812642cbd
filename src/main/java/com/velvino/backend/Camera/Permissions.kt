package com.velvino.backend.Camera

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

class Permissions(
    private val activity: ComponentActivity, // accesses information about current activity
    private val permissionLauncher: ActivityResultLauncher<String>, // launches permission request
    private val onRequestPermissionsResult: (Boolean) -> Unit, // handles the result after permission request
) {

    private val cameraPermission = Manifest.permission.CAMERA

    /**
     * Checked on every call because the user can revoke the permission at any time.
     */
    fun hasCameraPermission(): Boolean {
        // checks if camera permission is given
        return ContextCompat.checkSelfPermission(
            activity, cameraPermission
        ) == PackageManager.PERMISSION_GRANTED
    }

    // requests the permission
    fun requestPermission() {
        // When the permission is already granted, no dialog opens and onRequestPermissionsResult
        // is called at once with true. Otherwise the answer arrives through the launcher's result
        // callback.
        if (!hasCameraPermission()) {
            permissionLauncher.launch(cameraPermission) // launches system dialog to ask for permission
        } else {
            onRequestPermissionsResult(true)
        }

    }
}
