package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import unnamed.IntValueHolder

internal suspend fun scrollToSelectedTab(
    pagerState: PagerState,
    tabIndex: IntValueHolder,
) {
    // Suspends until the animation ends. The page must lie within 0 until PagerPageCount.
    pagerState.animateScrollToPage(
        page = tabIndex.getIntValue(),
    )
}
