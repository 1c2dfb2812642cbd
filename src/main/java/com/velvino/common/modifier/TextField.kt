package com.velvino.common.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Layout shared by the text fields of the sheets and forms: full width, a little space around.
fun Modifier.textField(): Modifier = this.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
