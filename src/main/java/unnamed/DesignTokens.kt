/*
 * Shared Material 3 key tokens and dp sizes for one component; the alias entries point at the same
 * token as their base entry.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.dp

internal object DesignTokens {
    // Colors
    val PRIMARY_COLOR = ColorSchemeKeyTokens.Primary
    val PROGRESS_COLOR = PRIMARY_COLOR
    val CONTAINER_COLOR = ColorSchemeKeyTokens.SecondaryContainer

    // Shapes
    val CORNER_SHAPE = ShapeKeyTokens.CornerFull
    val CONTAINER_SHAPE = CORNER_SHAPE

    // Spacing
    val PADDING = 4.0.dp
    /**
     * Every spacing value is 4 dp, equal to PADDING but declared on its own.
     */
    val ICON_SPACING = 4.0.dp
    val TEXT_SPACING = 4.0.dp
    val ROW_SPACING = 4.0.dp
    val ITEM_SPACING = 4.0.dp

    // Dimensions
    val BUTTON_HEIGHT = 48.0.dp
}
