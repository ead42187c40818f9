/*
 * Builds an animated placeholder gradient from the theme's placeholder surface color. An infinite
 * transition moves the gradient's end point, so the brush sweeps diagonally.
 */
package unnamed

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

@Composable
fun shimmerBrush(): Brush {
  // Both themes start from the same placeholder color; the dark theme fades the middle stop to
  // fully transparent, the light theme to 20% alpha.
  val (startColor, endColor) =
    if (TractorTheme.isDarkTheme) {
      Pair(
        TractorTheme.colors.surface.placeholder,
        TractorTheme.colors.surface.placeholder.copy(alpha = 0.0f),
      )
    } else {
      Pair(
        TractorTheme.colors.surface.placeholder,
        TractorTheme.colors.surface.placeholder.copy(alpha = 0.2f),
      )
    }

  // Repeating startColor at both ends puts the faded band in the middle of the gradient.
  val colors = listOf(
    startColor,
    endColor,
    startColor,
  )

  val transition = rememberInfiniteTransition(label = "transition")
  // The value climbs from 0 to 1000 over 800 ms, then restarts at 0 rather than reversing.
  val translateAnimation = transition.animateFloat(
    initialValue = 0f,
    targetValue = 1000f,
    animationSpec = infiniteRepeatable(
      tween(800),
      repeatMode = RepeatMode.Restart,
    ),
    label = "animation",
  )

  // The start stays at the origin while the end follows the animated value on both axes,
  // stretching the gradient along the diagonal; reading the value here makes composition rerun
  // each frame.
  val shimmerBrush = Brush.linearGradient(
    colors = colors,
    start = Offset.Zero,
    end = Offset(
      translateAnimation.value,
      translateAnimation.value,
    ),
  )

  return shimmerBrush
}
