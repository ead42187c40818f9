/*
 * Adds a shadow graphics layer unless elevation is zero or negative and clipping is off; in that
 * case the receiver modifier is returned unchanged.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default clip follows elevation: 4.dp clips and 0.dp does not, so a plain shadow(0.dp) adds
 * nothing.
 */
public fun Modifier.shadow(
  elevation: Dp,
  shape: Shape = RectangleShape,
  clip: Boolean = elevation > 0.dp,
  ambientColor: Color = DefaultShadowColor,
  spotColor: Color = DefaultShadowColor
): Modifier = if (elevation <= 0.0.dp && !clip) this else then(
    ShadowGraphicsLayerElement(elevation, shape, clip, ambientColor, spotColor))
