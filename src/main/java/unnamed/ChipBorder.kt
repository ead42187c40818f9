/*
 * Holds enabled and disabled border colors plus a width, and turns them into a Compose border
 * stroke whose color is picked by the enabled flag. Equality and hashing cover all three fields,
 * so two borders with the same values count as equal.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@ImmutableType
class ChipBorder(
    val enabledColor: Color,
    val disabledColor: Color,
    val width: Dp
) {
    @Composable
    fun borderStroke(enabled: Boolean): State<BorderStroke> {
        val color = if (enabled) enabledColor else disabledColor
        // rememberUpdatedState keeps one State object across recompositions and swaps in the
        // freshly built stroke on every call.
        return rememberUpdatedState(BorderStroke(width, color))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ChipBorder) return false

        if (enabledColor != other.enabledColor) return false
        if (disabledColor != other.disabledColor) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, using the usual multiply-by-31 scheme, so
     * equal borders hash alike.
     */
    override fun hashCode(): Int {
        var result = enabledColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }
}
