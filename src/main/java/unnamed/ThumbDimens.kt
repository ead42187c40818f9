/*
 * Immutable Compose thumb sizing, each dimension defaulting to a DimensionDefaults value; copy()
 * overrides single ones.
 */
package unnamed

import androidx.compose.ui.unit.Dp

data class ThumbDimens(
    val size: Dp = DimensionDefaults.iconSize,
    val borderWidth: Dp = DimensionDefaults.paddingLarge,
    val elevationSelected: Dp = DimensionDefaults.paddingSmall,
    val elevationUnSelected: Dp = DimensionDefaults.paddingMedium,
    val elevationDisabled: Dp = DimensionDefaults.minHeight
)
