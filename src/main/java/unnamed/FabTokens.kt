/*
 * Constant design tokens for a floating action button: Material 3 color-scheme and shape keys,
 * plus dp sizes from the shared Spacing scale. The label colors chain onto one another, so
 * changing labelColor also changes the pressed, focus and drag label colors.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

object FabTokens {
    val containerColor = ColorSchemeKeyTokens.PrimaryContainer
    val containerElevation = Spacing.spacingS
    val containerSize = 56.dp
    val containerShape = ShapeKeyTokens.CornerLarge

    val iconSize = 56.dp
    val iconPadding = Spacing.spacingS

    val labelColor = ColorSchemeKeyTokens.OnPrimaryContainer

    val labelSize = Spacing.spacingM

    val pressedLabelColor = labelColor

    val focusLabelColor = pressedLabelColor

    val hoverIconSize = 24.dp

    val hoverPadding = Spacing.spacingXxs
    val focusPadding = Spacing.spacingXxs
    val pressedPadding = Spacing.spacingXs
    val dragPadding = Spacing.spacingXxs
    val labelElevation = Spacing.spacingS
    val dragLabelColor = focusLabelColor
}
