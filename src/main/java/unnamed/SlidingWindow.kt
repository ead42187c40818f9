/*
 * Keeps an observable range of item indices, snapped to blocks of slidingWindowSize and padded by
 * extraItemCount, that moves when the first visible item changes.
 */
package unnamed

import kotlin.math.max

class SlidingWindow(
    var firstVisibleItem: Int,
    val slidingWindowSize: Int,
    val extraItemCount: Int
) : Flow<IntRange> {

    /**
     * Structural equality means assigning an equal range does not notify observers.
     */
    val state =
        mutableStateOf(
            computeRange(firstVisibleItem, slidingWindowSize, extraItemCount),
            structuralEqualityPolicy()
        )

    override var value: IntRange
        get() = state.value
        set(value) {
            state.value = value
        }

    fun updateFirstVisibleItem(newFirstVisibleItem: Int) {
        // An unchanged index skips recomputing and writing the state.
        if (newFirstVisibleItem != firstVisibleItem) {
            firstVisibleItem = newFirstVisibleItem
            value = computeRange(firstVisibleItem, slidingWindowSize, extraItemCount)
        }
    }

    companion object {
        private fun computeRange(firstVisibleItem: Int, size: Int, extraItemCount: Int): IntRange {
            // Rounds down to a block start: first 23, size 10 and extra 5 give 20, so the bounds
            // are 15 and 35.
            val lastIndex = firstVisibleItem / size * size
            // The lower bound is clamped at 0; the upper bound is not limited here.
            return MathUtils.range(
                max(lastIndex - extraItemCount, 0),
                lastIndex + size + extraItemCount
            )
        }
    }
}
