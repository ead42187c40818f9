/*
 * Shows a tabbed horizontal pager whose pages are keyed by generic ids, each resolved through
 * `page` into a Page that draws its tab label and body. A ViewPagerControl wrapping the state is
 * placed in LocalViewPagerControl, so composables inside can lock or unlock swiping. Tab clicks
 * animate the shared PagerState and report the id through onPageChanged; swipes in the pager do
 * not call it.
 */
package com.garrotia.design.compose.scaffold.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.molecule.tab.Tab
import com.garrotia.design.compose.molecule.tab.TabRow
import kotlinx.coroutines.launch

@Composable
public fun <PageId> HorizontalViewPager(
    state: ViewPagerState<PageId>,
    page: @Composable (PageId) -> Page,
    onPageChanged: (PageId) -> Unit,
) {
    val provider = page
    val onPageSelected = onPageChanged
    // Keyed on state, so a new state instance brings a fresh control with swiping enabled again.
    val viewPagerControl = remember(state) {
        ViewPagerControl(
            navigator = state,
        )
    }

    CompositionLocalProvider(
        LocalViewPagerControl provides viewPagerControl,
    ) {
        // isSwipeEnabled is snapshot state, so disableSwipe or enableSwipe recomposes this call
        // with the new flag.
        HorizontalViewPagerImpl(
            state = viewPagerControl.state,
            swipeEnabled = viewPagerControl.isSwipeEnabled,
            provider = provider,
            onPageSelected = onPageSelected,
        )
    }
}

@Composable
private fun <PageId> HorizontalViewPagerImpl(
    state: ViewPagerState<PageId>,
    swipeEnabled: Boolean,
    provider: @Composable (PageId) -> Page,
    onPageSelected: (PageId) -> Unit,
) {
    // Only state from rememberViewPagerState works here; any other ViewPagerState implementation
    // throws ClassCastException.
    state as ViewPagerStateImpl<PageId>

    val pagerState = state.pagerState
    val pages = state.pages

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // With zero or one page no tab row is drawn, only the pager.
        if (state.showTabs && pages.size > 1) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
            ) {
                val scope = rememberCoroutineScope()

                pages.forEachIndexed { index: Int, page ->
                    val selected = pagerState.currentPage == index
                    Tab(
                        selected = selected,
                        onClick = {
                            scope.launch {
                                // The scroll runs in the coroutine, so onPageSelected below fires
                                // before the animation finishes.
                                pagerState.animateScrollToPage(index)
                            }
                            onPageSelected(page)
                        },
                    ) {
                        provider.invoke(page).TabContent(selected = selected)
                    }
                }
            }
        }

        HorizontalPager(
            state = pagerState,
            userScrollEnabled = swipeEnabled,
        ) { index ->
            val page = pages[index]
            provider.invoke(page).Content()
        }
    }
}
