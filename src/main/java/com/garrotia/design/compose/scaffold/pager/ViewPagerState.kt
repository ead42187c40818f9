package com.garrotia.design.compose.scaffold.pager

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun <PageId> rememberViewPagerState(
    pages: List<PageId>,
    initialPage: PageId,
): ViewPagerState<PageId> {
    // With duplicate ids, the first match gives the start index.
    val initialIndex = pages.indexOf(initialPage)
    // Remembered per pages list, so the pager reads the size of the current list.
    val count: () -> Int = remember(pages) {
        { pages.size }
    }

    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = count)

    return remember(pagerState) {
        ViewPagerStateImpl(
            pagerState = pagerState,
            pages = pages,
        )
    }
}
