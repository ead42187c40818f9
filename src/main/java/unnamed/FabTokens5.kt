/*
 * Lists design tokens for a small button component: color-scheme roles, shapes, typography,
 * elevation and dp sizes. Many entries are aliases that resolve through chains to a few base
 * roles.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

/**
 * Properties initialize top to bottom, so an alias may only name tokens declared above it. A
 * reference to a later one would read an uninitialized value.
 */
internal object FabTokens5 {
    val onSecondaryContainerColor = ColorSchemeKeyTokens.OnSecondaryContainer
    val onSurfaceColor = ColorSchemeKeyTokens.OnSurface
    val iconColor = onSecondaryContainerColor
    val labelColor = onSurfaceColor
    /**
     * Resolves iconColor, then onSecondaryContainerColor, then OnSecondaryContainer.
     * hoverIconColor below follows the same chain.
     */
    val pressedIconColor = iconColor
    val containerColor = ColorSchemeKeyTokens.SecondaryContainer
    /**
     * Height is 32dp. The minimum width is 56dp and the container width is 80dp.
     */
    val containerHeight = 32.0.dp
    val containerShape = ShapeKeyTokens.CornerFull
    val minWidth = 56.0.dp
    val focusedLabelColor = labelColor
    val hoverIconColor = pressedIconColor
    val hoverLabelTextColor = focusedLabelColor
    val containerSurfaceColor = ColorSchemeKeyTokens.Surface
    val containerElevation = Spacing.spacingNone
    val cornerNoneShape = ShapeKeyTokens.CornerNone
    val containerWidth = 80.0.dp
    val iconSize = 24.0.dp
    /**
     * Starts a long label-color alias chain that ends at labelColor, which is OnSurface. Every
     * disabled, focused, hovered, border and outline color below resolves to OnSurface.
     */
    val pressedLabelTextColor = hoverLabelTextColor
    val disabledLabelColor = pressedLabelTextColor
    val focusLabelTextColor = disabledLabelColor
    val hoveredLabelColor = focusLabelTextColor
    val trailingIconColor = ColorSchemeKeyTokens.OnSurfaceVariant
    val leadingIconColor = trailingIconColor
    val disabledTextColor = hoveredLabelColor
    val disabledLabelTextColor = disabledTextColor
    val labelTypography = TypographyKeyTokens.LabelMedium
    val disabledBorderColor = disabledLabelTextColor
    val outlineColor = disabledBorderColor
    /**
     * Resolves through leadingIconColor and trailingIconColor to OnSurfaceVariant, not the
     * OnSecondaryContainer used by iconColor.
     */
    val focusIconColor = leadingIconColor
    val disabledIconSize = 24.0.dp
    val borderColor = outlineColor
    /**
     * The focus icon size is 56dp, while the regular and disabled icon sizes are 24dp.
     */
    val focusIconSize = 56.0.dp
    val focusContainerShape = containerShape
}
