package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radii of the shape scale, from none to fully rounded.
 */
data class RadiusTokens(
    val none: Dp = 0.dp,
    val xxs: Dp = 2.dp,
    val xs: Dp = 4.dp,
    val sm: Dp = 8.dp,
    val m: Dp = 12.dp,
    val default: Dp = 16.dp,
    val full: Dp = 1000.dp,
) {
    // Names under which the components ask for radii.
    val small: Dp get() = xs
    val medium: Dp get() = m
    val large: Dp get() = default
    val card: Dp get() = m
    val listItem: Dp get() = sm
    val field: Dp get() = sm
}
