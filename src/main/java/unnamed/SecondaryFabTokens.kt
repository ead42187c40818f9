/*
 * Constant design tokens for a secondary floating action button: colour roles from the Material
 * colour scheme, a 40 by 40 dp fully rounded container, a 24 dp icon and disabled opacities.
 * Nothing here applies them.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

object SecondaryFabTokens {
  val ContainerColor = ColorSchemeKeyTokens.SecondaryContainer
  val ContainerHeight = 40.0.dp
  val ContainerShape = ShapeKeyTokens.CornerFull
  val ContainerWidth = 40.0.dp
  /**
   * The disabled container and icon both use OnSurface, at opacities of 0.12 and 0.38 on a 0 to 1
   * scale.
   */
  val DisabledContainerColor = ColorSchemeKeyTokens.OnSurface
  val DisabledContainerOpacity = 0.12f
  val DisabledIconColor = ColorSchemeKeyTokens.OnSurface
  val DisabledIconOpacity = 0.38f
  val IconColor = ColorSchemeKeyTokens.OnSecondaryContainer
  /**
   * HoverStateColor is Secondary while HoveredStateColor is OnSecondaryContainer, so the two names
   * hold different roles.
   */
  val HoverStateColor = ColorSchemeKeyTokens.Secondary
  val FocusIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val HoverIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val IconSize = 24.0.dp
  val PressedIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val PressedContainerColor = ColorSchemeKeyTokens.SecondaryContainer
  val FocusedStateColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val HoveredStateColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val PressedStateColor = ColorSchemeKeyTokens.OnSecondaryContainer
  val DraggedStateColor = ColorSchemeKeyTokens.OnSecondaryContainer
  /**
   * All variant icon states share OnSurfaceVariant.
   */
  val IconVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant
  val FocusIconVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant
  val HoverIconVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant
  val PressedIconVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant
  val HighestContainerColor = ColorSchemeKeyTokens.SurfaceContainerHighest
}
