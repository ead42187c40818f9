package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal suspend fun syncTabIndex(
    pagerState: PagerState,
    tabIndex: MutableIntState,
) {
    // The held index is left unchanged while the pager is scrolling.
    if (!pagerState.isScrollInProgress) {
        tabIndex.intValue = pagerState.currentPage
    }
}
