/*
 * Shows an image loaded asynchronously from a URI string inside a grey rounded square, with a
 * white badge on its corner holding a cancel button. The composable keeps no state: tapping the
 * button only calls onDelete, so the caller must drop the image from its own list. The caller sets
 * the box size, the badge size and the badge offset.
 */
package com.velvino.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The x and y of iconOffset are read as dp, so Offset(-4f, 4f) moves the badge content 4dp left
 * and 4dp down.
 */
@Composable
fun InteractiveImage(
    imageUri: String,
    boxDimensions: Dp,
    badgeDimensions: Dp,
    iconOffset: Offset,
    onDelete: () -> Unit) {

  BadgedBox(
      badge = {
        Badge(
            modifier = Modifier
                .size(badgeDimensions)
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
                .offset(x = iconOffset.x.dp, y = iconOffset.y.dp),
            containerColor = Color.White) {
          // Because offset follows background in the modifier chain, only this button shifts while
          // the white background stays put.
          IconButton(
              onClick = { onDelete() },
          ) {
            // The icon is sized to the badge so that it fills it.
            Icon(
                Icons.Rounded.Cancel,
                contentDescription = "Cancel",
                modifier = Modifier.size(badgeDimensions),
                tint = Color.LightGray)
          }
        }
      },
      content = {
          val boxShape = RoundedCornerShape(
              20.dp
          )
        Box(
            modifier = Modifier
                .size(boxDimensions)
                .background(color = Color.Gray, shape = boxShape)) {
          // Crop fills the box and trims any overflow. The graphicsLayer clip rounds the image to
          // the same 20dp shape, because background only paints behind it. The grey shows until
          // the image loads.
          AsyncImage(
              model = imageUri,
              contentDescription = "Cover Image",
              contentScale = ContentScale.Crop,
              modifier =
                  Modifier
                      .graphicsLayer(
                          shape = boxShape,
                          clip = true
                      )
          )
        }
      })
}
