/*
 * Color filter value object pairing a color with a blend mode and an underlying ColorFilter, which
 * the secondary constructor builds from those two values.
 */
package unnamed

import android.graphics.ColorFilter

class BlendModeColorFilter2(
    private val color: Long,
    val blendMode: Int,
    filter: ColorFilter
) : androidx.compose.ui.graphics.f(filter) {
    constructor(color: Long, blendMode: Int) :
        this(color, blendMode, createColorFilter(color, blendMode))

    /**
     * Equality and hashing use only color and blendMode, so the wrapped filter never affects them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlendModeColorFilter2) return false
        return LocalRippleTheme.p(color, other.color) &&
            androidx.compose.ui.graphics.e.E(blendMode, other.blendMode)
    }

    override fun hashCode(): Int {
        var result = LocalRippleTheme.v(color)
        // Combines the two field hashes with the usual 31 multiplier.
        result = 31 * result + androidx.compose.ui.graphics.e.F(blendMode)
        return result
    }

    override fun toString(): String {
        return "BlendModeColorFilter(color=${LocalRippleTheme.w(color)}, blendMode=" +
            "${androidx.compose.ui.graphics.e.G(blendMode)})"
    }
}
