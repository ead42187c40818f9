/*
 * Interpolates between two font weights by a fraction.
 */
package unnamed

import androidx.compose.ui.text.font.FontWeight

fun interpolate(start: FontWeight, stop: FontWeight, fraction: Float): FontWeight =
    FontWeight(lerpInt(start.weight, stop.weight, fraction).coerceIn(1, 1000))
