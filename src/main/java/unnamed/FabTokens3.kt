/*
 * Collects the floating action button's design tokens: colors and shapes as Material 3 key tokens,
 * sizes in dp, and one typography token. Many entries are aliases that point at another entry
 * rather than directly at a token.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object FabTokens {
    val fabIconColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val fabLabelColor = ColorSchemeKeyTokens.OnSurface
    /**
     * Properties initialize in declaration order, so each alias stays below the entry it copies.
     */
    val fabStateLayerColor = fabIconColor
    val largeIconColor = fabLabelColor
    val fabStateLayerAlias = fabStateLayerColor
    val fabContainerColor = ColorSchemeKeyTokens.SecondaryContainer
    val fabIconSize = 32.0.dp
    val FabShape = ShapeKeyTokens.CornerFull
    val mediumFabSize = 64.0.dp
    val largeStateLayerColor = largeIconColor
    /**
     * Following the chain through fabStateLayerAlias, fabStateLayerColor and fabIconColor, this
     * resolves to OnSecondaryContainer.
     */
    val fabIconAlias = fabStateLayerAlias
    val largeLabelColor = largeStateLayerColor
    val largeFabContainerColor = ColorSchemeKeyTokens.SurfaceContainer
    val FabContainerElevation = Nh0.a.c()
    val largeFabSize = 80.0.dp
    val noCornerShape = ShapeKeyTokens.CornerNone
    val secondaryColor = ColorSchemeKeyTokens.Secondary
    val mediumIconSize = 24.0.dp
    val mediumIconColor = largeLabelColor
    val mediumLabelColor = mediumIconColor
    val mediumStateLayerColor = mediumLabelColor
    val mediumStateLayerAlias = mediumStateLayerColor
    val variantIconColor = ColorSchemeKeyTokens.OnSurfaceVariant
    val variantLabelColor = variantIconColor
    val mediumLabelAlias = mediumStateLayerAlias
    /**
     * Following the chain through the medium label and state layer entries, largeLabelColor,
     * largeIconColor and fabLabelColor, this resolves to OnSurface.
     */
    val mediumIconAlias = mediumLabelAlias
    val labelMediumTypography = TypographyKeyTokens.LabelMedium
}
