package com.garrotia.people

import androidx.compose.foundation.pager.PagerState

internal suspend fun notifyTabChanged(
    viewModel: PeopleViewModel,
    pagerState: PagerState,
) {
    // Reports the current page at the moment of the call.
    viewModel.onTabChanged(pagerState.currentPage)
}
