/*
 * Collects a dialer surface's design tokens. Color, shape and typography entries are theme keys
 * resolved elsewhere, while the width and icon sizes are fixed dp values.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

object DialerSurfaceTokens {

    val containerColor = ColorSchemeKeyTokens.Surface

    val containerElevation = Spacing.SpacingNone

    val containerWidth = 152.0.dp

    val containerShape = ShapeKeyTokens.CornerNone

    val surfaceTintColor = ColorSchemeKeyTokens.SurfaceTint

    val contentColor = ColorSchemeKeyTokens.OnSurface

    val headlineTypography = TypographyKeyTokens.HeadlineMedium

    /**
     * Tied to contentColor, so changing that token recolors icons as well.
     */
    val iconColor = DialerSurfaceTokens.contentColor

    val iconSize = 24.0.dp

    val iconVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant

    val trailingIconSize = 24.0.dp
}
