/*
 * Holds design-token constants for a floating action button and its extended form: color scheme
 * roles, shapes, typography and dp sizes. Many values are chains of aliases ending at one base
 * token, so changing a base token changes every alias that leads to it.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

object FabTokens4 {
    val onSecondaryContainerToken = ColorSchemeKeyTokens.OnSecondaryContainer
    val onSecondaryContainerAliasToken = onSecondaryContainerToken
    val onSecondaryContainerAlias2Token = onSecondaryContainerAliasToken
    val onSecondaryContainerAlias3Token = onSecondaryContainerAlias2Token
    val onSecondaryContainerAlias4Token = onSecondaryContainerAlias3Token
    val secondaryContainerToken = ColorSchemeKeyTokens.SecondaryContainer
    val fabHeight = 56.0.dp
    val fabShape = ShapeKeyTokens.CornerFull
    val extendedFabWidth = 336.0.dp
    /**
     * Resolves through the alias chain to OnSecondaryContainer, so the extended button's
     * container, label and icon all use that color role.
     */
    val extendedFabContainerToken = onSecondaryContainerAlias4Token
    val extendedFabLabelToken = extendedFabContainerToken
    val extendedFabIconToken = extendedFabLabelToken
    val extendedFabShapeTop = ShapeKeyTokens.CornerLargeTop
    /**
     * A plain float, not dp like the other sizes here.
     */
    val extendedFabCornerRadius = 100.0f
    val extendedFabShapeEnd = ShapeKeyTokens.CornerLargeEnd
    val extendedFabMaxWidth = 360.0.dp
    val secondaryToken = ColorSchemeKeyTokens.Secondary
    val onSurfaceVariantToken = ColorSchemeKeyTokens.OnSurfaceVariant
    val titleSmallToken = TypographyKeyTokens.TitleSmall
    val iconSize = 24.0.dp
    val onSurfaceToken = ColorSchemeKeyTokens.OnSurface
    val onSurfaceAlias1Token = onSurfaceToken
    val onSurfaceAlias2Token = onSurfaceAlias1Token
    val onSurfaceAlias3Token = onSurfaceAlias2Token
    val onSurfaceVariantAlias1Token = onSurfaceVariantToken
    val onSurfaceVariantAlias2Token = onSurfaceVariantAlias1Token
    /**
     * onSurfaceAlias1 through 5 all resolve to OnSurface, and onSurfaceVariantAlias1 through 3 to
     * OnSurfaceVariant.
     */
    val onSurfaceAlias4Token = onSurfaceAlias3Token
    val onSurfaceAlias5Token = onSurfaceAlias4Token
    val labelLargeToken = TypographyKeyTokens.LabelLarge
    val onSurfaceVariantAlias3Token = onSurfaceVariantAlias2Token
    val labelLargeAliasToken = labelLargeToken
    val surfaceContainerLowToken = ColorSchemeKeyTokens.SurfaceContainerLow
    /**
     * Read from the shared Spacing instance, so it follows that spacing scale rather than a fixed
     * dp value.
     */
    val extendedFabElevation =
        with(Spacing.instance) {
            spacingXxs
        }
    val surfaceToken = ColorSchemeKeyTokens.Surface
    /**
     * Also taken from Spacing, using its spacingNone value.
     */
    val extendedFabMinWidth =
        with(Spacing.instance) {
            spacingNone
        }
}
