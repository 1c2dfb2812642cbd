/*
 * A controlled single-line search input: the caller holds the query and receives every keystroke
 * through onQueryChange, with no submit action or delay here.
 */
package com.velvino.common.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Search field with the "Search For Plant Info..." placeholder and a search icon.
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // Both container colors are white and both indicators transparent, so the field looks the same
    // whether focused or not: a white 20 dp rounded box with no underline.
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        placeholder = ComposableSingletonsSearchBarKt.placeholderText,
        leadingIcon = ComposableSingletonsSearchBarKt.searchIcon,
        singleLine = true,
        shape = RoundedCornerShape(20.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
