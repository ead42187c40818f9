/*
 * Holds the design tokens for a Material 3 list-item style container: colour scheme roles, shapes,
 * elevation, heights of 56 and 72 dp, and label and supporting typography.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens

internal object ContentTokens {
        val containerColor = ColorSchemeKeyTokens.SurfaceContainerHigh
        val containerElevation = Spacing.spacingS
        val outlineColor = ColorSchemeKeyTokens.Outline
        val containerShape = ShapeKeyTokens.CornerExtraLarge
        val containerHeight = 56.dp
        val noCornerShape = ShapeKeyTokens.CornerNone
        val largeContainerHeight = 72.dp
        val contentColor = ColorSchemeKeyTokens.OnSurface
        val labelTypography = TypographyKeyTokens.BodyLarge
        /**
         * Leading content reuses the main content colour and trailing content reuses the
         * supporting text colour, so changing either of those also changes these.
         */
        val leadingContentColor = contentColor
        val supportingTextColor = ColorSchemeKeyTokens.OnSurfaceVariant
        val supportingTypography = labelTypography
        val trailingContentColor = supportingTextColor
    }
