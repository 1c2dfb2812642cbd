package com.velvino.screens.journal

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velvino.backend.Camera.Permissions
import com.velvino.common.composables.NameField
import com.velvino.common.modifier.textField
import com.velvino.ui.theme.robotoFamily
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.launch

// Bottom sheet for adding a new plant to the journal.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPlantModal(
    storage: StorageReference,
    permissions: Permissions,
    pickMedia: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    journalsUiState: JournalsUiState,
    journalsViewModel: JournalsViewModel,
    addSheetState: SheetState,
    dismissModal: () -> Unit,
    showCamera: () -> Unit,
    scrollToTop: () -> Unit
) {
    // This scope is tied to the composition. If the modal leaves composition mid-submit, the
    // launched work is cancelled, but its completion handler still calls dismissModal().
    val scope = rememberCoroutineScope()

    // State to control the visibility of the dropdown menu
    // Using by delegate for cleaner access, e.g., isExpanded instead of isExpanded.value
    var isExpanded by remember { mutableStateOf(false) }

    // dialog comp for plant modal
    ModalBottomSheet(
        onDismissRequest = { dismissModal() },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = addSheetState,
        containerColor = Color.White
    ) {
        // Centring applies to every child, including the fixed-width image row and the submit
        // button.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Modal Title
            Text(
                text = "Add a New Plant",
                modifier = Modifier.padding(bottom = 20.dp),
                fontFamily = robotoFamily,
                fontWeight = FontWeight.W500,
                fontSize = 20.sp
            )

            // Search dropdown for adding a new plant
            SearchDropdown(journalsViewModel, journalsUiState)

            // Nickname input field
            NameField(
                "Nickname",
                journalsUiState.nickName,
                { name -> journalsViewModel.updateNickName(name) },
                Modifier.textField()
            )

            // dropdown menu for image upload options
            Box(
                modifier = Modifier
                    .wrapContentSize(Alignment.TopEnd)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Modifier order matters here. The bottom padding comes before height, so the
                // button reserves 50dp plus 8dp, or 58dp in total. The white background covers the
                // padding too, and the shadow follows the 12dp rounded shape inside it.
                Button(
                    onClick = { isExpanded = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(bottom = 8.dp)
                        .height(50.dp)
                        .shadow(4.dp, RoundedCornerShape(12.dp)),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White)
                ) {
                    // buttonColors only overrides the container colour, so the text colour is set
                    // here to stay readable on the white button.
                    Text(
                        text = "Add Image",
                        style = TextStyle(
                            fontFamily = robotoFamily,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.W500
                        ),
                        color = Color.Black
                    )
                }
                // Dropdown menu with options to select image upload method
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { isExpanded = false },
                    modifier = Modifier
                        .width(180.dp)
                        .height(110.dp)
                        .background(Color(0xFF738376))
                ) {
                    // The camera is requested first and the menu is closed in the same click, so
                    // it never stays open behind the camera view.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = "Take a Picture",
                                style = TextStyle(
                                    fontFamily = robotoFamily,
                                    color = Color.White,
                                    fontSize = 13.sp
                                )
                            )
                        },
                        onClick = {
                            showCamera()
                            isExpanded = false // Close the menu after selection
                        }
                    )
                    // ImageOnly limits the picker to images. The chosen Uri, or null on cancel,
                    // goes to the callback registered with pickMedia, not to this click handler.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = "Upload from Gallery",
                                style = TextStyle(
                                    fontFamily = robotoFamily,
                                    color = Color.White,
                                    fontSize = 13.sp
                                )
                            )
                        },
                        onClick = {
                            // Launch the photo picker
                            pickMedia.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                            isExpanded = false // Close the menu after selection
                        }
                    )
                }
            }
            // Display selected image preview
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Show ModalImage if a display image is set
                if (journalsUiState.displayImageUri.isNotEmpty()) {
                    // The trailing lambda clears the URI, which switches this row back to the
                    // empty spacer on the next recomposition.
                    ModalImage(
                        journalsUiState.displayImageUri,
                        storage
                    ) { journalsViewModel.clearImageUri() }
                    // Show a spacer if no image is selected yet
                } else if (journalsUiState.displayImageUri.isEmpty()) {
                    // This keeps 180dp of space when no image is set, so the Add Plant button
                    // stays low in the sheet instead of moving up under the menu.
                    Spacer(modifier = Modifier.size(180.dp))
                }
            }
            // Button to submit the new plant form
            Button(
                onClick = {
                    // launch coroutine to handle submission and closing of modal
                    scope.launch {
                        // submit the plant
                        journalsViewModel.onPlantSubmit()

                        // This runs only after onPlantSubmit() has returned, so the list scrolls
                        // once the submit call is done.
                        scrollToTop() // Scroll to top of the journal screen

                        // hide() suspends until the sheet has animated closed. dismissModal() is
                        // chained with invokeOnCompletion, so it runs after the animation and also
                        // if the coroutine fails or is cancelled before reaching this line.
                        addSheetState.hide() // Hide the modal sheet

                    }.invokeOnCompletion { dismissModal() } // dismiss modal after coroutine
                },
                modifier = Modifier.padding(top = 32.dp),
                colors = ButtonDefaults.buttonColors(Color(0xFF738376))
            ) {
                // The white label matches the other text drawn on the 0xFF738376 background in the
                // dropdown menu.
                Text(
                    text = "Add Plant",
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        fontFamily = robotoFamily
                    ),
                    color = Color.White
                )
            }
        } // Column
    } // modal dialog
}
