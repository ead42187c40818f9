/*
 * Turns a page and its offset fraction into one position; for example page 2, size 100 and
 * fraction 0.25 give 225.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState

internal fun PagerState.pagerScrollPosition(): Long =
    currentPage.toLong() * pageSize + MathUtils2.roundToLong(currentPageOffsetFraction * pageSize)
