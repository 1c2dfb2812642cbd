/*
 * Fills a dropdown menu with two items, camera and photo library, each wired to its own click
 * action. Both actions are given the same expanded state, so picking either item closes the menu.
 * The camera item also receives the permission helper and the camera-visibility flag. The library
 * item receives the media picker launcher.
 */
package com.velvino.screens.journal.editEntry

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velvino.backend.Camera.Permissions

internal class EditEntryMenuContent(
    private val permissions: Permissions,
    private val expanded: MutableState<Boolean>,
    private val isCameraVisible: MutableState<Boolean>,
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    @Composable
    operator fun invoke(
        dropdownMenu: ColumnScope
    ) {
        DropdownMenuItem(
            text = ComposableSingletonsEditEntryScreenKt.cameraItemText,
            onClick = CameraMenuAction(permissions, expanded, isCameraVisible), leadingIcon = ComposableSingletonsEditEntryScreenKt.cameraItemIcon
        )
        DropdownMenuItem(
            text = ComposableSingletonsEditEntryScreenKt.libraryItemText,
            onClick = PickImageMenuAction(pickMedia, expanded), leadingIcon = ComposableSingletonsEditEntryScreenKt.libraryItemIcon
        )
    }
}
