package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import unnamed.IntValueHolder

internal suspend fun syncTabIndex(
    pagerState: PagerState,
    tabIndex: IntValueHolder,
) {
    // The held index is left unchanged whenever b() returns true.
    if (!pagerState.b()) {
        tabIndex.setIntValue(pagerState.x())
    }
}
