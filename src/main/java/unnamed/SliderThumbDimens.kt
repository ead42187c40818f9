/*
 * Holds a slider thumb's size, border width and ripple radius. Hand-written equals, hashCode and
 * toString compare, hash and print the object by the values of all three Dp fields.
 */
package unnamed

import androidx.compose.ui.unit.Dp

class SliderThumbDimens(
    override val size: Dp,
    override val borderWidth: Dp,
    override val rippleRadius: Dp,
) : ThumbDimens2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is not open, so this check matches only this exact type.
        if (other !is SliderThumbDimens) return false

        if (size != other.size) return false
        if (borderWidth != other.borderWidth) return false
        if (rippleRadius != other.rippleRadius) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the multiplier 31, so equal instances give equal
        // hashes.
        var result = size.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + rippleRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "SliderThumbDimens(" +
            "size=$size, " +
            "borderWidth=$borderWidth, " +
            "rippleRadius=$rippleRadius" +
            ")"
    }
}
