/*
 * Adapts a PagerState into fling layout info. Each query reads the pager state at call time, so
 * its answers follow the current layout. The page range runs between 1 and pagerState.J(), and
 * scrolling delegates to the pager's own scrollToPage.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState

internal object PagerFlingBehaviorFactory {
    @JvmStatic
    fun createPagerLayoutInfo(
        pagerState: PagerState,
        reverse: Boolean
    ): PagerFlingLayoutInfo {
        return object : PagerFlingLayoutInfo {
            override fun pageSize(): Int {
                // The packed value is split by orientation: vertical keeps the low 32 bits,
                // otherwise the high 32 bits. For example, (1024 shl 32) or 768 yields 768
                // vertically and 1024 horizontally.
                return if (pagerState.E().a() == Orientation.Vertical) {
                    (pagerState.E().d() and 4294967295L).toInt()
                } else {
                    (pagerState.E().d().toULong() shr 32).toInt()
                }
            }

            override fun totalSize(): Int {
                return pagerState.E().h() + pagerState.E().e()
            }

            override fun currentPageOffset(): Float {
                return androidx.compose.foundation.pager.d.k(
                    pagerState.E(),
                    pagerState.J()
                )
            }

            override fun pageRange(): PageRange {
                // Reverse swaps the bounds; with J() = 5 the range is (5, 1) instead of (1, 5).
                return if (reverse) {
                    PageRange(pagerState.J(), 1)
                } else {
                    PageRange(1, pagerState.J())
                }
            }

            override fun scrollPosition(): Float {
                return pagerScrollPosition(pagerState)
            }

            override suspend fun scrollToPage(index: Int) {
                pagerState.scrollToPage(index)
            }
        }
    }
}
