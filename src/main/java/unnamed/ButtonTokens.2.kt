/*
 * Lists the design tokens for a filled button: container colour, shape, height and elevation, plus
 * label and icon colours, font and size. Many tokens are aliases of others. Through that chain
 * every focus, hover and pressed colour resolves to OnPrimary, and every elevation resolves to
 * spacingNone.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object ButtonTokens {
    val ContainerColor=ColorSchemeKeyTokens.Primary
    val ContainerElevation=Spacing.spacingNone
    val ContainerHeight=40.0.dp
    val ContainerShape=ShapeKeyTokens.CornerFull
    val DisabledLabelTextColor=ColorSchemeKeyTokens.OnSurface
    val DisabledContainerElevation=Spacing.spacingNone
    /**
     * The disabled label, icon and state layer colours all resolve to OnSurface through this alias
     * chain.
     */
    val DisabledIconColor=DisabledLabelTextColor
    val HoverContainerElevation=Spacing.spacingNone
    val LabelTextColor=ColorSchemeKeyTokens.OnPrimary
    val HorizontalPadding=Spacing.spacingXxs
    val IconColor=LabelTextColor
    val FocusLabelTextColor=IconColor
    val LabelTextFont=TypographyKeyTokens.LabelLarge
    val FocusContainerElevation=Spacing.spacingNone
    val HoverLabelTextColor=FocusLabelTextColor
    val DisabledStateLayerColor=DisabledIconColor
    /**
     * The pressed and focus colours chain back through hover and focus to LabelTextColor, so
     * changing LabelTextColor recolours all of them. To split one off, give it its own value
     * instead.
     */
    val PressedLabelTextColor=HoverLabelTextColor
    val PressedStateLayerColor=PressedLabelTextColor
    val FocusStateLayerColor=PressedStateLayerColor
    val IconSize=18.0.dp
    val FocusIconColor=FocusStateLayerColor
}
