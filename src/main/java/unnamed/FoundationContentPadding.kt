package unnamed

/**
 * Compares by value: equals and hashCode cover all four sides, so equal paddings are
 * interchangeable.
 */
class FoundationContentPadding(
    /** Sets the top padding, in [Dp]. */
    val top: Dp,
    /** Sets the ending padding, in [Dp]. */
    val end: Dp,
    /** Sets the bottom padding, in [Dp]. */
    val bottom: Dp,
    /** Sets the starting padding, in [Dp]. */
    val start: Dp
) :
    IndicatorStyle {

    override fun calculateTopPadding(): Dp = top
    override fun calculateEndPadding(): Dp = end
    override fun calculateBottomPadding(): Dp = bottom
    override fun calculateStartPadding(): Dp = start

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoundationContentPadding) return false

        if (top != other.top) return false
        if (end != other.end) return false
        if (bottom != other.bottom) return false
        if (start != other.start) return false

        return true
    }

    /**
     * Combines the sides in the order equals checks them, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + start.hashCode()
        return result
    }

    override fun toString(): String {
        return "FoundationContentPadding(top=$top, end=$end, bottom=$bottom, start=$start)"
    }
}
