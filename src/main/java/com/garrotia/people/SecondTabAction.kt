/*
 * Callback that selects the second tab: it sets the shared tab index to 1, scrolls the pager to
 * page 1 and tells the view model to scroll to top.
 */
package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SecondTabAction(
    private val scope: CoroutineScope,
    private val viewModel: PeopleViewModel,
    tabIndexDelegate: MutableIntState,
    private val pagerState: PagerState,
) : () -> Unit {

    private var tabIndex by tabIndexDelegate

    override fun invoke() {
        tabIndex = 1
        // scrollToPage suspends, so it is launched, and onScrollToTop runs before the pager
        // finishes moving.
        scope.launch { pagerState.scrollToPage(1) }
        viewModel.onScrollToTop()
    }

}
