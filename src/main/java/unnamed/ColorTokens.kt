/*
 * Holds design-token constants: color-scheme roles for the container, content and secondary
 * colors, shape keys for top-rounded and square corners, and fixed spacing sizes.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

internal object ColorTokens {

    val containerColor = ColorSchemeKeyTokens.SurfaceContainerLow
    val containerShape = ShapeKeyTokens.CornerExtraLargeTop
    val contentColor = ColorSchemeKeyTokens.OnSurfaceVariant
    val smallSpacing = 4.dp
    val largeSpacing = 32.dp
    val noCornerShape = ShapeKeyTokens.CornerNone
    val baseSize = Spacing.spacingXxs
    val altSize = Spacing.spacingXxs
    val secondaryColor = ColorSchemeKeyTokens.Secondary
}
