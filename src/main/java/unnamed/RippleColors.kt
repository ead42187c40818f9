/*
 * Wraps one color with value-based equality, hashing and a readable string. Default uses
 * Color.Unspecified, while Focused and Pressed both use Colors.rippleColor().
 */
package unnamed

import androidx.compose.ui.graphics.Color

class RippleColors internal constructor(
    val info: Color
){
    companion object {
        val Default = RippleColors(Color.Unspecified)
        /**
         * These presets are created once, when the companion object is first initialised, so
         * Colors.rippleColor() is read at that moment.
         */
        val Focused = RippleColors(Colors.rippleColor())
        val Pressed = RippleColors(Colors.rippleColor())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleColors) return false

        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        return info.hashCode()
    }

    override fun toString(): String {
        return "RippleColors(info=$info)"
    }
}
