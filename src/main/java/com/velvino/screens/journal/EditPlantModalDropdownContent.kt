/*
 * Builds the edit sheet's image-source dropdown with camera and photo library items. Their fixed
 * text and icons come from the shared singletons, and both click handlers receive the same
 * expanded state. Because of that, picking either option collapses the menu before its action
 * runs.
 */
package com.velvino.screens.journal

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.velvino.backend.Camera.Permissions

private class EditPlantModalDropdownContent(
    private val permissions: Permissions,
    private val showCamera: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Camera item: its handler closes the menu and checks permission before showing the
        // camera.
        DropdownMenuItem(
            text = ComposableSingletonsJournalScreenKt.editSheetCameraItemText,
            onClick = EditPlantModalCameraItemClick(permissions, showCamera, expanded),
            leadingIcon = ComposableSingletonsJournalScreenKt.editSheetCameraItemIcon,
        )
        // Library item: its handler closes the menu and opens the system media picker, limited to
        // images.
        DropdownMenuItem(
            text = ComposableSingletonsJournalScreenKt.editSheetLibraryItemText,
            onClick = EditPlantModalPickMediaClick(pickMedia, expanded),
            leadingIcon = ComposableSingletonsJournalScreenKt.editSheetLibraryItemIcon,
        )
    }
}
