/*
 * Holds design tokens as constants: Material color scheme and shape keys, dp sizes and opacity
 * fractions, with many names defined as aliases of earlier ones.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

object ScrimTokens {
    val primaryColor = ColorSchemeKeyTokens.Primary
    val containerSize = 40.0f.dp
    val containerShape = ShapeKeyTokens.CornerFull
    val touchTargetSize = 40.0f.dp
    val onSurfaceColor = ColorSchemeKeyTokens.OnSurface
    val disabledContainerOpacity = 0.12f
    val disabledColor = onSurfaceColor
    val disabledContentOpacity = 0.38f
    val onPrimaryColor = ColorSchemeKeyTokens.OnPrimary
    val secondaryColor = ColorSchemeKeyTokens.Secondary
    val iconColor = onPrimaryColor
    val selectedIconColor = iconColor
    val iconSize = 24.0f.dp
    /**
     * Through iconColor, focusedColor and everything below it up to selectedColor resolve to
     * OnPrimary.
     */
    val focusedColor = selectedIconColor
    /**
     * activeColor through outlineColor all resolve to Primary, so changing primaryColor moves them
     * together.
     */
    val activeColor = primaryColor
    val hoverColor = focusedColor
    val pressedColor = hoverColor
    val draggedColor = pressedColor
    val selectedColor = draggedColor
    val checkedColor = activeColor
    val uncheckedColor = checkedColor
    val errorColor = uncheckedColor
    val outlineColor = errorColor
    val containerColor = ColorSchemeKeyTokens.SurfaceContainerHighest
}
