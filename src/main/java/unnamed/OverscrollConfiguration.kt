package unnamed

import androidx.compose.foundation.layout.g

/**
 * Configuration params for controlling visual overscroll.
 */
@Immutable
internal class OverscrollConfiguration(
    /** Color to be used for glowing showing when scroll ends. */
    val glowColor: Color = Color(0xFF666666),
    val drawPadding: PaddingValues = g(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (other == null || this::class != other::class) return false

        other as OverscrollConfiguration

        return glowColor == other.glowColor && drawPadding == other.drawPadding
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, keeping hashCode consistent with
        // equality.
        return 31 * glowColor.hashCode() + drawPadding.hashCode()
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
