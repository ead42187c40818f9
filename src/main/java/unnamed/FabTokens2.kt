/*
 * Holds design tokens for a floating action button as constants. Most colour tokens are aliases:
 * pressed, focus and hover label colours, state layer, ripple, outline and indicator all resolve
 * to LabelColor, while DisabledLabelColor resolves to IconColor.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

internal object FabTokens {
    val ContainerColor = ColorSchemeKeyTokens.SecondaryContainer

    val ContainerElevation = Spacing.spacingNone

    val ContainerHeight = Dp(40.0f)

    val ContainerShape = ShapeKeyTokens.CornerFull

    val IconColor = ColorSchemeKeyTokens.OnSurface

    val IconSize = Spacing.spacingNone

    val DisabledIconColor = IconColor

    val DisabledIconSize = Spacing.spacingNone

    /**
     * Changing this value also changes every alias chained from it below, down to IndicatorColor.
     */
    val LabelColor = ColorSchemeKeyTokens.OnSecondaryContainer

    val LabelElevation = Spacing.spacingXxs

    val PressedLabelColor = LabelColor

    val FocusLabelColor = PressedLabelColor

    val LabelTypography = TypographyKeyTokens.LabelLarge

    val LabelSize = Spacing.spacingNone

    val HoverLabelColor = FocusLabelColor

    val DisabledLabelColor = DisabledIconColor

    val StateLayerColor = HoverLabelColor

    val RippleColor = StateLayerColor

    val OutlineColor = RippleColor

    val IconPadding = Dp(18.0f)

    val IndicatorColor = OutlineColor
}
