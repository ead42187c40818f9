/*
 * Design-token constants for a filter chip: sizes, shape, typography, opacities and elevation
 * levels, with colors given as color-scheme role keys instead of concrete colors. Many values
 * alias an earlier one, so changing a base token changes every alias chained from it.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

object FilterChipTokens {
    val containerHeight = 32.0.dp
    val containerShape = ShapeKeyTokens.CornerSmall
    val disabledLabelTextColor = ColorSchemeKeyTokens.OnSurface
    val disabledLabelTextOpacity = 0.38f
    val draggedContainerElevation = ElevationLevels.level4
    /**
     * Resolves to OnSurface through disabledLabelTextColor.
     */
    private val draggedLabelTextColor = disabledLabelTextColor
    val elevatedContainerColor = ColorSchemeKeyTokens.SurfaceContainerLow
    val elevatedContainerElevation = ElevationLevels.level1
    /**
     * Resolves to OnSurface through the private draggedLabelTextColor alias.
     */
    val elevatedDisabledContainerColor = draggedLabelTextColor
    val elevatedDisabledContainerElevation = ElevationLevels.level0
    val elevatedDisabledContainerOpacity = 0.12f
    val elevatedFocusContainerElevation = ElevationLevels.level1
    val elevatedHoverContainerElevation = ElevationLevels.level2
    val elevatedPressedContainerElevation = ElevationLevels.level1
    val flatContainerElevation = ElevationLevels.level0
    /**
     * Resolves to OnSurface through elevatedDisabledContainerColor.
     */
    val flatDisabledOutlineColor = elevatedDisabledContainerColor
    val flatDisabledOutlineOpacity = 0.12f
    private val flatFocusOutlineColor = flatDisabledOutlineColor
    val flatOutlineColor = ColorSchemeKeyTokens.Outline
    val flatOutlineWidth = 1.0.dp
    private val focusIndicatorColor = ColorSchemeKeyTokens.Secondary
    private val focusLabelTextColor = flatFocusOutlineColor
    private val hoverLabelTextColor = focusLabelTextColor
    /**
     * Resolves to OnSurface through flatFocusOutlineColor, focusLabelTextColor and
     * hoverLabelTextColor.
     */
    val labelTextColor = hoverLabelTextColor
    val labelTextFont = TypographyKeyTokens.LabelLarge
    private val pressedLabelTextColor = labelTextColor
    /**
     * Resolves to OnSurface through pressedLabelTextColor and labelTextColor.
     */
    val disabledIconColor = pressedLabelTextColor
    val disabledIconOpacity = 0.38f
    private val draggedIconColor = ColorSchemeKeyTokens.Primary
    private val focusIconColor = draggedIconColor
    private val hoverIconColor = focusIconColor
    /**
     * Resolves to Primary through the dragged, focus and hover icon-color aliases.
     */
    val iconColor = hoverIconColor
    val iconSize = 18.0.dp
    private val pressedIconColor = iconColor
}
