package unnamed

/**
 * [BoundaryFinder] implements [BoundaryIterator] on top of [nextBoundary] and
 * [previousBoundary]; -1 means that there is no boundary.
 */
public abstract class BoundaryFinder() : BoundaryIterator
{
    /**
     * Returns the next boundary after [offset], or -1 if there is none.
     */
    public abstract fun nextBoundary(offset: Int): Int

    /**
     * Returns the previous boundary before [offset], or -1 if there is none.
     */
    public abstract fun previousBoundary(offset: Int): Int

    // Reports nextBoundary only if another boundary follows it. With boundaries 0, 5 and 10 and
    // offset 7, next is 10, nothing follows 10, so the result is -1.
    override fun following(offset: Int): Int
    {
        val boundary: Int = nextBoundary(offset)
        if (boundary == -1) return boundary
        // a boundary without another boundary after it is not reported
        val following: Int = nextBoundary(boundary)
        if (following == -1) return -1
        return boundary
    }

    // Unlike following, preceding and next pass the result through with no extra check.
    override fun preceding(offset: Int): Int
    {
        return previousBoundary(offset)
    }

    override fun next(offset: Int): Int
    {
        return nextBoundary(offset)
    }

    override fun previous(offset: Int): Int
    {
        // Mirrors following: a boundary only counts if another lies before it.
        val boundary: Int = previousBoundary(offset)
        if (boundary == -1) return boundary
        // a boundary without another boundary before it is not reported
        val previous: Int = previousBoundary(boundary)
        if (previous == -1) return previous
        return boundary
    }
}
