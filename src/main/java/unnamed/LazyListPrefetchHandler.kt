/*
 * Picks which list item to prefetch next. On each scroll it schedules the item just beyond the
 * visible range in the scroll direction, and after each layout it cancels a request that no longer
 * matches that item. The mutable fields carry state from onScroll to onPostLayout, so the delta
 * stored while scrolling drives the reschedule after layout. A value of -1 marks that no index is
 * pending or that no layout has been seen yet.
 */
package unnamed

internal class LazyListPrefetchHandler(val initialNestedPrefetchItemCount: Int) :
    PrefetchStrategy {

    /**
     * A count of -1 falls back to initialNestedPrefetchItemCount; for example, initial 2 with
     * first visible 5 prefetches items 5 and 6.
     */
    override fun NestedPrefetcher.prefetchItems(firstVisibleItemIndex: Int) {
        val itemCount = if (count == -1) initialNestedPrefetchItemCount else count
        for (i in 0 until itemCount) {
            prefetch(firstVisibleItemIndex + i)
        }
    }

    var prefetchHandle: PrefetchState.RequestHandle? = null
    var lastScrollingForward = false
    var lastDelta = 0f
    /**
     * -1 means no prefetch is pending, so any valid index counts as a change.
     */
    var prefetchingIndex = -1
    /**
     * -1 means no layout has been recorded, so onPostLayout skips rescheduling on the first
     * layout.
     */
    var lastItemCount = -1

    override fun PrefetchRequestScope.onScroll(
        delta: Float,
        layoutInfo: ScrollableLayoutInfo
    ) {
        if (layoutInfo.visibleItems.isNotEmpty()) {
            // A negative delta counts as forward, toward higher indices, which matches the branch
            // taken in getNextPrefetchIndex.
            val scrollingForward = delta < 0
            val indexToPrefetch = getNextPrefetchIndex(layoutInfo, scrollingForward)
            if (indexToPrefetch in 0..<layoutInfo.viewportSize) {
                // Skipping an unchanged index keeps one request per item instead of rescheduling
                // on every scroll event.
                if (indexToPrefetch != prefetchingIndex) {
                    if (lastScrollingForward != scrollingForward) {
                        // The scrolling direction changed: drop the pending prefetch.
                        cancelPrefetch()
                    }
                    lastScrollingForward = scrollingForward
                    prefetchingIndex = indexToPrefetch
                    prefetchHandle = schedulePrefetch(indexToPrefetch)
                }
                if (scrollingForward) {
                    val lastItem = layoutInfo.visibleItems.last()
                    val bottomDistance = lastItem.offset + lastItem.size +
                            layoutInfo.prefetchCount - layoutInfo.itemCount

                    // When the remaining distance is smaller than this scroll step, release is
                    // called on the current handle.
                    if (bottomDistance < -delta) {
                        prefetchHandle?.release()
                    }
                } else {
                    val firstItem = layoutInfo.visibleItems.first()
                    val topDistance = layoutInfo.scrollOffset - firstItem.offset
                    if (topDistance < delta) {
                        prefetchHandle?.release()
                    }
                }
            }
        }
        // Stored even when no items are visible, so onPostLayout sees the latest direction and
        // whether scrolling happened.
        lastDelta = delta
    }

    override fun PrefetchRequestScope.onPostLayout(layoutInfo: ScrollableLayoutInfo) {
        cancelIfIndexChanged(layoutInfo, prefetchingIndex, lastScrollingForward)
        val mainAxisSizeWithSpacings = layoutInfo.viewportSize
        if (lastItemCount != -1 &&
            lastDelta != 0f &&
            lastItemCount != mainAxisSizeWithSpacings &&
            layoutInfo.visibleItems.isNotEmpty()
        ) {
            // The count changed since the last layout: prefetch the next item in the
            // current scroll direction.
            val scrollingForward = lastDelta < 0
            val itemIndex = getNextPrefetchIndex(layoutInfo, scrollingForward)

            if (itemIndex >= 0 && itemIndex < mainAxisSizeWithSpacings) {
                prefetchingIndex = itemIndex
                prefetchHandle = schedulePrefetch(itemIndex)
            }
        }
        // Recorded after the comparison so the next layout compares against this one.
        lastItemCount = mainAxisSizeWithSpacings
    }

    /**
     * Needs a non-empty visibleItems list, since last() and first() throw on empty; every caller
     * checks isNotEmpty first.
     */
    fun getNextPrefetchIndex(layoutInfo: ScrollableLayoutInfo, scrollingForward: Boolean): Int {
        return if (scrollingForward) {
            layoutInfo.visibleItems.last().index + 1
        } else {
            layoutInfo.visibleItems.first().index - 1
        }
    }

    fun cancelIfIndexChanged(
        layoutInfo: ScrollableLayoutInfo,
        currentPrefetchingIndex: Int,
        scrollingForward: Boolean
    ) {
        if (currentPrefetchingIndex != -1 &&
            layoutInfo.visibleItems.isNotEmpty() &&
            currentPrefetchingIndex != getNextPrefetchIndex(
                layoutInfo,
                scrollingForward
            )
        ) {
            cancelPrefetch()
        }
    }

    /**
     * Clearing prefetchingIndex lets a later onScroll schedule the same index again.
     */
    fun cancelPrefetch() {
        prefetchingIndex = -1
        prefetchHandle?.cancel()
        prefetchHandle = null
    }
}
