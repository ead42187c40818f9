package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Color and thickness of a divider line; Dp.Hairline draws one pixel.
 */
@Immutable
data class DividerStyle(val color: Color, val thickness: Dp)
