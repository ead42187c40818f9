/*
 * Holds default button heights in dp, plus the outline stroke width, as one immutable value.
 */
package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class ButtonSize(
    val xsmall: Dp = 32.dp,
    val small: Dp = 40.dp,
    val smallMedium: Dp = 48.dp,
    val default: Dp = 51.dp,
    val large: Dp = 56.dp,
    val outlineWidth: Dp = 1.dp,
)
