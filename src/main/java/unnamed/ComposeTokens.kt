/*
 * Collects Material 3 colour, shape and typography keys and sizes for a screen with a large title,
 * a FAB and icons.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

object ComposeTokens {

    val cornerFullShape = ShapeKeyTokens.CornerFull

    val fabCornerRadius = 30.0.dp

    val surfaceColorKey = ColorSchemeKeyTokens.Surface

    /**
     * The height comes from the spacingNone value of ComponentSpecs, not from a fixed dp.
     */
    val containerHeight = ComponentSpecs.instance.spacingNone

    val fabMinHeight = 64.dp

    val noneShape = ShapeKeyTokens.CornerNone

    val surfaceTintKey = ColorSchemeKeyTokens.SurfaceTint

    val onSurfaceKey = ColorSchemeKeyTokens.OnSurface

    val titleTypography = TypographyKeyTokens.TitleLarge

    /**
     * The same OnSurface key as onSurfaceKey.
     */
    val onSurfaceAliasKey = onSurfaceKey

    val iconPadding = 24.dp

    val surfaceContainerKey = ColorSchemeKeyTokens.SurfaceContainer

    /**
     * The avatar icon size is the spacingXs value of ComponentSpecs.
     */
    val avatarIconSize = ComponentSpecs.instance.spacingXs

    val onSurfaceVariantKey = ColorSchemeKeyTokens.OnSurfaceVariant

    val trailingIconSize = 24.dp
}
