/*
 * Holds a ripple color, unspecified by default, and optional alpha values.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class RippleConfiguration(
    val color: Color = Color.Unspecified,
    val rippleAlpha: RippleAlpha? = null,
)
