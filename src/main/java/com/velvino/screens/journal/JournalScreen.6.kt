package com.velvino.screens.journal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.velvino.common.composables.NameField
import com.velvino.common.modifier.textField

@Composable
fun SearchDropdown(
    journalsViewModel: JournalsViewModel,
    journalsUiState: JournalsUiState,
) {
    val focusManager = LocalFocusManager.current
    // Seeded from journalsUiState.commonName only on first composition; because remember has no
    // key, later changes to that field do not reset the local text.
    var searchText by remember {
        mutableStateOf(journalsUiState.commonName)
    }
    val plants: List<String> by journalsViewModel.plants.collectAsState(emptyList())

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current

        NameField(
            label = "Common Name of Plant",
            value = searchText,
            onValueChange = {
                searchText = it
                journalsViewModel.onCommonNameChange(it)
                journalsViewModel.onSearchTextChange(it)
                if (it == "") {
                    journalsViewModel.clearPlantSuggestions()
                }
            },
            modifier = Modifier.textField()
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) {
                        journalsViewModel.clearPlantSuggestions()
                    }
                }
                .onKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyUp &&
                        (keyEvent.key == Key.Tab || keyEvent.key == Key.Enter)
                    ) {
                        // Hide the suggestions when the user presses enter or tabs out of the field.
                        journalsViewModel.clearPlantSuggestions()
                        // Clearing focus also fires onFocusChanged above, so suggestions are
                        // cleared on that path too.
                        focusManager.clearFocus()
                        // Returning true consumes the Tab or Enter key-up so no other handler acts
                        // on it.
                        true
                    } else {
                        // Every other key, and Tab or Enter key-down, passes through to the text
                        // field.
                        false
                    }
                }
        )
        // The popup exists only while the suggestion list is non-empty.
        if (plants.isNotEmpty()) {
            // Its scope is passed to SearchDropdownList as parentBox so the list can size itself
            // from these constraints.
            BoxWithConstraints {
                Popup(alignment = Alignment.TopStart) {
                    SearchDropdownList(
                        parentBox = this@BoxWithConstraints,
                        maxHeight = 150.dp,
                        plantSuggestions = plants,
                        journalsViewModel = journalsViewModel,
                        focusManager = focusManager,
                        searchText = searchText
                    )
                }
            }
        }
    }
}

@Composable
fun DropdownListItem(
    text: String,
    onItemClick: () -> Unit
) {
    // Padding comes after clickable, so the padded area is part of the touch target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = text)
    }
}
