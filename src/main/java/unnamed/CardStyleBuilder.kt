/*
 * Builds a CardStyle whose shape, colours and elevation default to TractorTheme values that a
 * caller may override, so it must be called during composition.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable

internal class CardStyleBuilder {

    @Composable
    fun default(
        shape: ShapeOutlineProvider = TractorTheme.shapes.card,
        color: Long = TractorTheme.colors.background.surface,
        contentColor: Long = TractorTheme.colors.content.primary,
        border: BorderStroke? = null,
        elevation: Float = TractorTheme.dimens.elevation.card
    ) = CardStyle(shape, color, contentColor, border, elevation)
}
