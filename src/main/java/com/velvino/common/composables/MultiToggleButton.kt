/*
 * Draws a pill-shaped row of text segments, one for each entry in toggleStates, in list order, and
 * highlights the entry that matches currentSelection. Thin light-gray dividers separate the
 * segments. The outer row's intrinsic minimum height lets those dividers stretch to the height of
 * the segments.
 */
package com.velvino.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MultiToggleButton(
    currentSelection: String,
    toggleStates: List<String>
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(24.dp)),
        verticalAlignment = Alignment.Top
    ) {
        toggleStates.forEachIndexed { index, s ->
            val isSelected =
                currentSelection.lowercase() == s.lowercase()

            // Only selected segments get the fixed fill and white text; the others use
            // Unspecified, so their text color falls back to the inherited style.
            val background = if (isSelected) Color(0xFF546954) else Color.Unspecified
            val contentColor = if (isSelected) Color.White else Color.Unspecified

            // Skipping index 0 puts dividers only between segments, so three states give two
            // dividers.
            if (index != 0)
                Divider(
                    Modifier.fillMaxHeight().width(1.dp),
                    color = Color.LightGray
                )

            Row(modifier = Modifier
              .background(background)
              .padding(horizontal = 8.dp, vertical = 6.dp)
                .toggleable(
                    value = isSelected,
                    onValueChange = {  }
                ),

                verticalAlignment = Alignment.Top) {
                Text(
                    s,
                    modifier = Modifier.padding(4.dp),
                    color = contentColor
                )
            }
        }
    }
}
