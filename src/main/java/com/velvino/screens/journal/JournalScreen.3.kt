package com.velvino.screens.journal

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvino.backend.Camera.Permissions
import com.velvino.common.composables.NameField
import com.velvino.common.modifier.textField
import com.velvino.ui.theme.robotoFamily
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.launch

//edit plant modal
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPlantModal(
    storage: StorageReference,
    permissions: Permissions,
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    journalsUiState: JournalsUiState,
    journalsViewModel: JournalsViewModel,
    editSheetState: SheetState,
    dismissModal: () -> Unit,
    showCamera: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // This is local UI state for the image-source menu only; it is remembered across
    // recompositions but is not kept in the view model.
    val expanded = remember { mutableStateOf(false) }


    // A swipe or outside-tap dismissal also resets the modal info, so the next time the sheet
    // opens it does not show leftover fields from this edit.
    ModalBottomSheet(onDismissRequest = { journalsViewModel.resetModalInfo()
        dismissModal() },
        sheetState = editSheetState,
        modifier = Modifier
            .fillMaxHeight(0.9f),
        containerColor = Color.White

    ){

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Edit Plant",
                fontFamily = robotoFamily,
                fontWeight = FontWeight.W500,
                fontSize = 20.sp,
                modifier = Modifier
                    .padding(bottom = 20.dp))

            //search dropdown
            SearchDropdown(journalsViewModel, journalsUiState)

            NameField(
                name = "Nickname",
                value = journalsUiState.nickName,
                onValueChange = {journalsViewModel.updateNickname(it)},
                modifier = Modifier.textField()
                )

            // The Box wraps to the button's size, aligned top-end, so the DropdownMenu inside it
            // opens anchored to the Add Image button.
            Box(modifier = Modifier
                .wrapContentSize(Alignment.TopEnd, false)
                .padding(16.dp, 8.dp)
            ) {
                Button(
                    onClick = {expanded.value = true},
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 8.dp)
                        .height(50.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White), // Set background color
                ) {
                    Icon(
                        Icons.Filled.AddAPhoto,
                        contentDescription="Share Thru",
                        modifier=Modifier.size(18.dp).wrapContentSize()
                    )
                    Spacer(Modifier.size(4.dp))
                    Text(
                        text = "Add Image",
                        color = Color.Black,
                        fontFamily = robotoFamily,
                        fontSize = 12.sp
                    )
                }

                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {expanded.value = false},
                    modifier = Modifier
                        .width(180.dp)
                        .height(110.dp)
                        .background(color = Color(0xFF738376))
                ) {
                    // Each menu item starts its action and then closes the menu; leaving out the
                    // reset would keep the menu open over the picker or the camera.
                    DropdownMenuItem(
                        text = { Text("Choose Photo",
                            color = Color.White,
                            fontFamily = robotoFamily)},
                        onClick = { handlePhotoSelection(permissions, pickMedia)
                        expanded.value = false},
                        modifier = Modifier
                    )
                    DropdownMenuItem(
                        text = { Text("Take a photo",
                            color = Color.White,
                            fontFamily = robotoFamily)},
                        onClick = { showCamera()
                        expanded.value = false},
                        modifier = Modifier
                    )

                }

            }

            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (journalsUiState.displayImageUri.isNotEmpty()) {
                    ModalImage(
                        journalsUiState.displayImageUri,
                        storage
                    ) {
                        // Removing the image goes through the view model, which drives
                        // displayImageUri; once that is empty, this row shows the placeholder
                        // Spacer.
                        journalsViewModel.clearImage()
                    }
                } else if (journalsUiState.displayImageUri.isEmpty()){
                    // With no image, this reserves a 180dp square so the Save button stays at the
                    // same height whether or not an image is shown.
                    Spacer(Modifier.size(180.dp))
                }
            }

            // updatePlant runs before the sheet starts hiding, so the save uses the current
            // nickname and image fields before resetModalInfo clears them.
            Button(
                onClick = {
                    journalsViewModel.updatePlant()
                    coroutineScope.launch {
                        editSheetState.hide()
                    } .invokeOnCompletion {
                        // hide() can end without the sheet actually closing, for example when the
                        // coroutine is cancelled, so the modal info is reset and the modal
                        // dismissed only once the sheet is really off screen.
                        if(!editSheetState.isVisible) {
                            journalsViewModel.resetModalInfo()
                            dismissModal()}
                    }
                },
                modifier = Modifier
                    .padding(top=32.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF738376)),

                ){
                Text(
                    "Save",
                    color = Color.White,
                    fontFamily = robotoFamily)
            }


        }

    }

}
