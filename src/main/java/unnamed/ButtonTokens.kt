/*
 * Groups fixed design values for a button: Material 3 color-scheme and shape keys, spacings taken
 * from Spacing, a fixed 24 dp icon size and an opacity for the disabled state.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

internal object ButtonTokens {
    val ContainerColor = ColorSchemeKeyTokens.SurfaceContainerLow
    val StartPadding = Spacing.spacingXxs
    val Shape = ShapeKeyTokens.CornerMedium

    val DisabledContainerColor = ColorSchemeKeyTokens.Surface
    val DisabledContainerElevation = Spacing.spacingXxs

    val PrimaryColor = ColorSchemeKeyTokens.Primary
    val SecondaryColor = ColorSchemeKeyTokens.Secondary


    val iconSizeDp = 24.dp

    /**
     * A fraction between 0 and 1, not a dp value like the entries around it.
     */
    val DisabledContainerOpacity = 0.38f
    val OutlineWidth = Spacing.spacingXs
    val IconSpacing = Spacing.spacingM

    val IconSize = Spacing.spacingXxs

    val EndPadding = Spacing.spacingXxs
}
