/*
 * Holds start, top, end and bottom padding and resolves start and end into left and right by
 * layout direction, with value equality and hashing over all four fields.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class PaddingValuesImpl(
        val start: Float,
        val top: Float,
        val end: Float,
        val bottom: Float
) : ScaffoldScope {
    init {
        // require throws IllegalArgumentException for any negative value, and NaN is rejected too
        // because every comparison with NaN is false.
        require(start >= 0 && top >= 0 && end >= 0 && bottom >= 0) {
            "Padding must be non-negative"
        }
    }

    override fun calculateBottomPadding(): Float = bottom

    /**
     * In Ltr start is left; in Rtl, start 8 and end 16 give left 16 and right 8.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
            if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
            if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateTopPadding(): Float = top

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValuesImpl) return false
        return Dp.isEqual(start, other.start) &&
                Dp.isEqual(top, other.top) &&
                Dp.isEqual(end, other.end) &&
                Dp.isEqual(bottom, other.bottom)
    }

    /**
     * Combines the four hashes in field order with multiplier 31; keep it in step with equals when
     * fields change.
     */
    override fun hashCode(): Int {
        var result = Dp.hashRaw(start)
        result = 31 * result + Dp.hashRaw(top)
        result = 31 * result + Dp.hashRaw(end)
        result = 31 * result + Dp.hashRaw(bottom)
        return result
    }

    override fun toString(): String {
        return "PaddingValues(" +
                "start=${Dp.toString(start)}, " +
                "top=${Dp.toString(top)}, " +
                "end=${Dp.toString(end)}, " +
                "bottom=${Dp.toString(bottom)}" +
                ")"
    }
}
