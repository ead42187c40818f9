/*
 * Holds fixed design tokens for a dialog component: color roles from ColorSchemeKeyTokens, dp
 * sizes, elevations and outline widths, plus a corner shape. Many entries are aliases of earlier
 * ones, so a single root token decides several state colors.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

object DialogTokens {
  val ContainerColor = ColorSchemeKeyTokens.Primary
  val LabelColor = ColorSchemeKeyTokens.OnSurface
  val IconSize = 18.0.dp
  val OutlineBorder = ButtonShapes.roundedCornerShape(2.0.dp)
  val ContainerElevation = 0.0.dp
  val LeadingIconSize = 18.0.dp
  val SurfaceColor = ColorSchemeKeyTokens.Surface
  val ErrorColor = ColorSchemeKeyTokens.Error
  /**
   * Aliases refer to tokens declared above them; this chain makes ErrorIconColor,
   * FocusTrailingColor, SelectedIconColor and all three Active colors resolve to Error.
   */
  val ErrorLabelColor = ErrorColor
  val OnErrorLabelColor = ColorSchemeKeyTokens.OnError
  val ErrorElevation = 0.0.dp
  val ErrorIconColor = ErrorLabelColor
  val OnErrorColor = OnErrorLabelColor
  val TrailingIconSize = 18.0.dp
  val FocusTrailingColor = ErrorIconColor
  val FocusElevation = 0.0.dp
  /**
   * FocusLabelColor and FocusIconColor resolve through OnErrorColor to OnError.
   */
  val FocusLabelColor = OnErrorColor
  val FocusIconColor = FocusLabelColor
  val HoverElevation = 0.0.dp
  /**
   * Hover, pressed and disabled containers all resolve to Primary, while the pressed label and the
   * disabled icon and label colors resolve to OnPrimary.
   */
  val HoverContainerColor = ContainerColor
  val OnContainerColor = ColorSchemeKeyTokens.OnPrimary
  val PressedElevation = 0.0.dp
  val PressedContainerColor = HoverContainerColor
  val PressedLabelColor = OnContainerColor
  val DisabledElevation = 0.0.dp
  val DisabledContainerColor = PressedContainerColor
  val DisabledIconColor = PressedLabelColor
  val DisabledIconSize = 0.0.dp
  val DisabledLabelColor = DisabledIconColor
  val DisabledOutlineWidth = 0.0.dp
  val ContainerShape = ShapeKeyTokens.CornerFull
  val ContainerHeight = 40.0.dp
  val SelectedLabelColor = LabelColor
  val FocusOutlineWidth = 2.0.dp
  val SelectedIconColor = FocusTrailingColor
  val HoverOutlineWidth = 2.0.dp
  val ActiveIconColor = SelectedIconColor
  val PressedOutlineWidth = 2.0.dp
  val ActiveTrailingColor = ActiveIconColor
  val ActiveLeadingColor = ActiveTrailingColor
  val ActiveOutlineWidth = 2.0.dp
  val SelectedTrailingColor = SelectedLabelColor
  val SelectedOutlineWidth = 2.0.dp
  /**
   * Resolves via SelectedTrailingColor and SelectedLabelColor to OnSurface, as does
   * SupportingContainerColor.
   */
  val SelectedContainerColor = SelectedTrailingColor
  val SelectedElevation = 2.0.dp
  val SupportingTextColor = ColorSchemeKeyTokens.OnSurfaceVariant
  val SupportingOutlineWidth = 2.0.dp
  val SupportingContainerColor = SelectedContainerColor
  val SupportingElevation = 2.0.dp
}
