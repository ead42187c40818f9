package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import unnamed.IntValueHolder

internal suspend fun syncTabIndex(
    pagerState: PagerState,
    tabIndex: IntValueHolder,
) {
    // The held index is left unchanged while the pager is scrolling.
    if (!pagerState.isScrollInProgress) {
        tabIndex.setIntValue(pagerState.currentPage)
    }
}
