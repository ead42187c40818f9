/*
 * Token set for a chip-style control, built from Material 3 color, shape and typography key tokens
 * plus sizes passed through DpUnit.of. Most colors are aliases that copy an earlier property, so
 * changing a root token changes every alias in its chain. Each alias sits below its source because
 * object properties initialize in declaration order.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

object ChipTokens3 {
    /**
     * Root of the active-state chain: every ActiveFocus, ActiveHover and ActivePressed color below
     * traces back here and resolves to Primary.
     */
    val ActiveIndicatorColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Primary

    val IndicatorWidth: Float = DpUnit.of(3.0f)

    val IndicatorBorder: RoundedShape = ButtonShapes.rounded(DpUnit.of(3.0f))

    val ContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Surface
    val ContainerElevation: Float = Spacing.spacingNone
    val MinTouchTarget: Float = DpUnit.of(48.0f)
    val ContainerShape: ShapeKeyTokens = ShapeKeyTokens.CornerNone

    val ActiveFocusIconColor: ColorSchemeKeyTokens = ActiveIndicatorColor

    val ActiveHoverIconColor: ColorSchemeKeyTokens = ActiveFocusIconColor

    val ActiveHoverLabelColor: ColorSchemeKeyTokens = ActiveHoverIconColor

    val ActiveHoverStateLayerColor: ColorSchemeKeyTokens = ActiveHoverLabelColor

    val ItemHeight: Float = DpUnit.of(64.0f)

    val IconSize: Float = DpUnit.of(24.0f)

    /**
     * Root of the label chain, so the disabled label and every inactive label color resolve to
     * OnSurface.
     */
    val ActiveFillColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurface

    val DisabledLabelColor: ColorSchemeKeyTokens = ActiveFillColor

    /**
     * Also the source of InactiveIconColor, so inactive and disabled icons both use
     * OnSurfaceVariant.
     */
    val DisabledIconColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurfaceVariant

    val InactiveLabelColor: ColorSchemeKeyTokens = DisabledLabelColor

    val ActivePressedIconColor: ColorSchemeKeyTokens = ActiveHoverStateLayerColor

    val ActivePressedLabelColor: ColorSchemeKeyTokens = ActivePressedIconColor

    val ActivePressedStateLayerColor: ColorSchemeKeyTokens = ActivePressedLabelColor

    val ActiveFocusLabelColor: ColorSchemeKeyTokens = ActivePressedStateLayerColor

    val InactiveFocusLabelColor: ColorSchemeKeyTokens = InactiveLabelColor

    val InactiveHoverLabelColor: ColorSchemeKeyTokens = InactiveFocusLabelColor

    val InactiveIconColor: ColorSchemeKeyTokens = DisabledIconColor

    val InactivePressedLabelColor: ColorSchemeKeyTokens = InactiveHoverLabelColor

    val LabelTextFont: TypographyKeyTokens = TypographyKeyTokens.TitleSmall
}
