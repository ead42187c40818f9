/*
 * Animates the pager to the page held in tabIndex, suspending until the animation ends or is
 * cancelled.
 */
package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal suspend fun scrollToSelectedTab(
    pagerState: PagerState,
    tabIndex: MutableIntState,
) {
    pagerState.animateScrollToPage(
        page = tabIndex.intValue,
    )
}
