package com.velvino.common.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Each slot is kept as one shared lambda so it isn't rebuilt on every use. The fields are var, so
 * reassigning one changes what every reader shows.
 */
object ComposableSingletonsSearchBarKt {
  // Placeholder text shown in the search bar
  @JvmField var placeholderText: @Composable () -> Unit = {
    Text(
      text = "Search For Plant Info...",
      color = Color.Gray,
      style = MaterialTheme.typography.bodyLarge
    )
  }

  // Leading search icon of the search bar
  @JvmField var searchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Search,
      contentDescription = "Search Icon",
      modifier = Modifier.size(20.dp),
    )
  }
}
