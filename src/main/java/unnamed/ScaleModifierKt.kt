package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Applies a uniform scaling transformation to the content of this composable
 * modifier chain.
 *
 * The scale change in the x and y axis is uniformly set across the
 * content depending on the [scale] factor passed in.
 *
 * To scale with non-uniform changes in the horizontal or vertical movements
 * see [scaleNonUniform]
 */
fun Modifier.scaleUniform(
    scale: Float
) : Modifier = scaleNonUniform(scale, scale)

/**
 * Applies a scaling transformation to the content of this composable
 * modifier chain. The factors are driven directly from the input values
 * that are passed in. When both factors are 1 the modifier is returned unchanged.
 *
 * To scale directly without this modifier see [graphicsLayer] instead which
 * allows fine grain specifications of scaling changes in the x and y axis
 * to be specified
 */
fun Modifier.scaleNonUniform(
    scaleX: Float,
    scaleY: Float,
) : Modifier = if (scaleX != 1.0f || scaleY != 1.0f) {
    // The layer is skipped and this chain returned unchanged only when both factors are exactly
    // 1.0f; any other value, including 0 or a negative, goes to graphicsLayer as given.
    graphicsLayer(scaleX = scaleX, scaleY = scaleY)
} else this
