/*
 * Design token table mapping role names to Material 3 color, shape and typography key tokens, plus
 * sizes from DpUnit.of and Spacing. Many entries copy an earlier entry, forming chains whose end
 * values follow their root, so editing one root recolors or reshapes every alias after it. Because
 * object properties initialize top to bottom, each alias has to stay below the entry it reads.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

object DesignTokens3 {

    val SearchBarContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SurfaceContainerHighest

    val ContainerWidth: Float = DpUnit.of(256.0f)

    val LabelTextFont: TypographyKeyTokens = TypographyKeyTokens.BodyLarge

    val LeadingIconColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnPrimary

    /**
     * Root of ActiveColor and FocusedColor, which both resolve to Primary.
     */
    val PrimaryColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Primary
    /**
     * CornerFull feeds ButtonShape and then IndicatorShape.
     */
    val ContainerShape: ShapeKeyTokens = ShapeKeyTokens.CornerFull

    val ContainerPadding: Float = DpUnit.of(8.0f)

    val ActiveColor: ColorSchemeKeyTokens = PrimaryColor
    val ButtonShape: ShapeKeyTokens = ContainerShape

    val FixedHeight: Float = DpUnit.of(48.0f)

    val FocusedColor: ColorSchemeKeyTokens = ActiveColor
    val BorderWidth: Float = DpUnit.of(2.0f)

    val IndicatorShape: ShapeKeyTokens = ButtonShape
    /**
     * Root of the longest chain: SurfaceTintColor, DividerColor, ScrimColor, ShadowColor and
     * DisabledColor all resolve to OnSurface.
     */
    val OnSurfaceColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurface

    val SurfaceContainerHighColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.SurfaceContainerHigh

    val PlaceholderTextElevation: Float = Spacing.spacingS

    val ExtraLargeShape: ShapeKeyTokens = ShapeKeyTokens.CornerExtraLarge
    /**
     * Feeds SecondaryTextColor through TertiaryLabelColor, so TertiaryLabelColor resolves to
     * OnSurfaceVariant, not to a tertiary role.
     */
    val OnSurfaceVariantColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnSurfaceVariant
    val LabelMediumFont: TypographyKeyTokens = TypographyKeyTokens.LabelMedium
    val SmallShape: ShapeKeyTokens = ShapeKeyTokens.CornerSmall

    val ActionButtonSize: Float = DpUnit.of(38.0f)
    val MaxWidth: Float = DpUnit.of(216.0f)

    /**
     * Resolves to TitleMedium, while DisplayLargeFont further down resolves to DisplayLarge.
     */
    val DisplayLargeFont2: TypographyKeyTokens = TypographyKeyTokens.TitleMedium

    val OutlineColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.Outline

    val BorderStrokeWidth: Float = DpUnit.of(1.0f)

    val TertiaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.TertiaryContainer
    /**
     * Source of SecondaryContentColor, TertiaryTextColor and TertiaryIconColor.
     */
    val OnTertiaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnTertiaryContainer
    val SecondaryContentColor: ColorSchemeKeyTokens = OnTertiaryContainerColor
    val TertiaryTextColor: ColorSchemeKeyTokens = SecondaryContentColor
    val TertiaryIconColor: ColorSchemeKeyTokens = TertiaryTextColor
    val SecondaryTextColor: ColorSchemeKeyTokens = OnSurfaceVariantColor
    val SecondaryIconColor: ColorSchemeKeyTokens = SecondaryTextColor
    val SecondaryLabelColor: ColorSchemeKeyTokens = SecondaryIconColor
    val TertiaryLabelColor: ColorSchemeKeyTokens = SecondaryLabelColor
    val ExpandedWidth: Float = DpUnit.of(80.0f)
    val CompactHeight: Float = DpUnit.of(52.0f)
    val MediumWidth: Float = DpUnit.of(114.0f)
    val MinHeight: Float = DpUnit.of(80.0f)
    /**
     * Alias of SmallShape, so cards use CornerSmall.
     */
    val CardShape: ShapeKeyTokens = SmallShape

    val LargeWidth: Float = DpUnit.of(96.0f)

    val DisplayLargeFont: TypographyKeyTokens = TypographyKeyTokens.DisplayLarge

    val PrimaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.PrimaryContainer
    /**
     * Backs the icon, text and label variants below, which all resolve to OnPrimaryContainer.
     */
    val OnPrimaryContainerColor: ColorSchemeKeyTokens = ColorSchemeKeyTokens.OnPrimaryContainer
    val OnPrimaryContainerIconColor: ColorSchemeKeyTokens = OnPrimaryContainerColor
    val OnPrimaryContainerTextColor: ColorSchemeKeyTokens = OnPrimaryContainerIconColor
    val OnPrimaryContainerLabelColor: ColorSchemeKeyTokens = OnPrimaryContainerTextColor

    val SurfaceTintColor: ColorSchemeKeyTokens = OnSurfaceColor
    /**
     * Alias of DisplayLargeFont, so headlines use DisplayLarge.
     */
    val HeadlineFont: TypographyKeyTokens = DisplayLargeFont
    /**
     * Same value as SearchBarContainerColor, SurfaceContainerHighest.
     */
    val SearchBarBackgroundColor: ColorSchemeKeyTokens = SearchBarContainerColor

    val DividerColor: ColorSchemeKeyTokens = SurfaceTintColor
    val ScrimColor: ColorSchemeKeyTokens = DividerColor

    val ShadowColor: ColorSchemeKeyTokens = ScrimColor
    val DisabledColor: ColorSchemeKeyTokens = ShadowColor
}
