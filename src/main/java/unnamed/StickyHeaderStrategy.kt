/*
 * Decides which item of a lazy list sticks as a header and where it is drawn. findStickyIndex
 * picks, from the sticky item indices, the last one at or before the first visible item.
 * calculateStickyOffset places that header at its own offset, clamped to the start of the content.
 * It then pushes the header back by the next visible sticky item so the two don't overlap. DEFAULT
 * is the built-in strategy.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

interface StickyHeaderStrategy {

    fun findStickyIndex(
        firstVisibleItemIndex: Int,
        lastVisibleItemIndex: Int,
        stickyItems: IntIndexList
    ): IntIndexList

    fun calculateStickyOffset(
        visibleStickyItems: List<StickyItemInfo>,
        itemIndex: Int,
        itemSize: Int,
        itemOffset: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        layoutWidth: Int,
        layoutHeight: Int,
    ): Int

    companion object {

        val DEFAULT = object : StickyHeaderStrategy {

            override fun findStickyIndex(
                firstVisibleItemIndex: Int,
                lastVisibleItemIndex: Int,
                stickyItems: IntIndexList,
            ): IntIndexList {
                // An inverted visible range or no sticky items gives no header; otherwise
                // lastVisibleItemIndex is not used.
                if (lastVisibleItemIndex - firstVisibleItemIndex < 0 || stickyItems.size == 0) {
                    return IntIndexLists.empty()
                }

                // the last sticky item up to the first visible item, stopping at the first one past it
                var stickyIndex = -1
                // stickyItems must be ascending for the break to be correct; for example, [0, 5,
                // 10] gives 5 when the first visible item is 7, and 0 when it is 3.
                for (index in 0 until stickyItems.size) {
                    if (stickyItems.get(index) > firstVisibleItemIndex) {
                        break
                    }
                    stickyIndex = stickyItems.get(index)
                }
                if (stickyIndex != -1) {
                    return IntIndexLists.of(stickyIndex)
                }
                return IntIndexLists.empty()
            }

            override fun calculateStickyOffset(
                visibleStickyItems: List<StickyItemInfo>,
                itemIndex: Int,
                itemSize: Int,
                itemOffset: Int,
                beforeContentPadding: Int,
                afterContentPadding: Int,
                layoutWidth: Int,
                layoutHeight: Int
            ): Int {
                // The first visible sticky item other than itemIndex sets the limit; Int.MIN_VALUE
                // means there is none.
                val visibleNextItemOffset = visibleStickyItems.firstOrNull {
                    it.index != itemIndex
                }?.let(StickyItemOffsets::mainAxisOffset) ?: Int.MIN_VALUE

                // An item offset of Int.MIN_VALUE pins the header at -beforeContentPadding;
                // otherwise the header never goes above that line.
                val offset = if (itemOffset == Int.MIN_VALUE) {
                    -beforeContentPadding
                } else {
                    max(-beforeContentPadding, itemOffset)
                }

                // For example, with padding 0, itemOffset -40, itemSize 50 and the next sticky
                // item at 30: offset is 0, then min(0, 30 - 50) = -20, so the header is pushed up
                // by 20.
                return if (visibleNextItemOffset != Int.MIN_VALUE) {
                    min(offset, visibleNextItemOffset - itemSize)
                } else {
                    offset
                }
            }
        }
    }
}
