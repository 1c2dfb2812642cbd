/*
 * A controlled one-line input: the caller owns the text and must feed each edit back through
 * value.
 */
package com.velvino.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// A one-line text field titled by its label.
@Composable
fun NameField(label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth comes after the caller's modifier, so the field fills whatever width those
    // modifiers leave.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = modifier.fillMaxWidth()
    )
}
