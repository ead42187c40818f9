/*
 * Holds a card's elevation, which defaults to 0.dp. Equality, hashing and toString are all based
 * on that one value.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class CardSize(
    val elevation: Dp = 0.dp,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSize) return false

        if (elevation != other.elevation) return false

        return true
    }

    override fun hashCode(): Int {
        return elevation.hashCode()
    }

    override fun toString(): String {
        return "CardSize(elevation=$elevation)"
    }
}
