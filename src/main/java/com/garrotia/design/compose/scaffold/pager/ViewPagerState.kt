package com.garrotia.design.compose.scaffold.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun <PageId> rememberViewPagerState(
    tabs: List<PageId>,
    initialTab: PageId,
): ViewPagerState<PageId> {
    val pages = tabs
    val initialPage = initialTab
    // With duplicate ids, the first match gives the start index.
    val initialIndex = pages.indexOf(initialPage)
    // Remembered per pages list, so the pager reads the size of the current list.
    val count: () -> Int = remember(pages) {
        { pages.size }
    }

    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = count)

    return remember(pagerState, pages) {
        ViewPagerStateImpl(
            pagerState = pagerState,
            pages = pages,
        )
    }
}

/** The state of a [HorizontalViewPager]: its pages and the one shown. */
interface ViewPagerState<PageId> {
    /** Scrolls to [page]; a page the pager does not hold is ignored. */
    suspend fun jumpTo(page: PageId)
}

internal class ViewPagerStateImpl<PageId>(
    val pagerState: PagerState,
    val pages: List<PageId>,
) : ViewPagerState<PageId> {
    // Tabs are shown for every pager; HorizontalViewPager still hides them for a single page.
    val showTabs: Boolean = true

    override suspend fun jumpTo(page: PageId) {
        val index = pages.indexOf(page)
        if (index >= 0) pagerState.animateScrollToPage(index)
    }
}
