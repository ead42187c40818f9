package unnamed

/**
 *  Decides which page a pager settles on after a fling.
 */
fun interface PagerSnapStrategy {

    /**
     * Returns the page the scroll settles on.
     *
     * @param startPage Start page for scroll.
     * @param [suggestedTargetPage] The default page calculated according to the [startPage] and the velocity.
     * @param velocity The velocity along the scroll axis.
     * @param pageSize The page size along the scroll axis.
     * @param pageSpacing The spacing between pages.
     * @return The page the scroll must reach.
     */
    fun calculateSnapPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int

    /**
     * Named companion, so the factory is reachable as PagerSnapStrategy.fixedDistance.
     */
    companion object SnapDistanceFactory {

        /**
         * Returns a strategy built on a fixed number of pages.
         * @param pages The fixed number of pages, not negative.
         */
        fun fixedDistance(pages: Int): PagerSnapStrategy {
            // Zero pages is allowed; only a negative count reaches Preconditions.fail, with the
            // value in the message.
            if (pages < 0) {
                Preconditions.fail("pages should be greater than or equal to 0. You have used $pages.")
            }
            return FixedPagerSnapStrategy(pages)
        }
    }
}
