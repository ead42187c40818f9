/*
 * Maps a container's color, shape, size, elevation and spacing roles onto shared color-scheme
 * keys, shape keys and ComponentSpecs spacing values, so its styling is read from one place.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

/**
 * Color, shape and size tokens for a container.
 */
object ContainerTokens {
  val primaryContainer = ColorSchemeKeyTokens.PrimaryContainer
  val containerSize = ComponentSpecs.spacingS
  val maxWidth = 96.0.dp
  val shape: ShapeKeyTokens = ShapeKeyTokens.CornerExtraLarge
  val minWidth = 96.0.dp
  val elevation = ComponentSpecs.spacingS
  val contentColor = ColorSchemeKeyTokens.OnPrimaryContainer
  val borderWidth = ComponentSpecs.spacingM
  /**
   * containerColorKey, iconColorKey and disabledColorKey chain back to contentColor, so all three
   * resolve to OnPrimaryContainer and follow any change to it.
   */
  val containerColorKey = contentColor
  val iconColorKey = containerColorKey
  val paddingSmall = 36.0.dp
  val spacingXs = ComponentSpecs.spacingXxs
  val spacingS = ComponentSpecs.spacingXxs
  val spacingM = ComponentSpecs.spacingXs
  val spacingL = ComponentSpecs.spacingXxs
  val elevationLevel = ComponentSpecs.spacingS
  val disabledColorKey = iconColorKey
}
