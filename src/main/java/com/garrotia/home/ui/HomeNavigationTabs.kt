package com.garrotia.home.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garrotia.entity.analytics.Section
import unnamed.NavBarViewState
import unnamed.SectionViewModel

/**
 * One navigation item per home tab, in display order: inbox, calls, messaging (only when on),
 * contacts, drawn by [BottomNavigationBarContent] in a row. Tapping the selected tab again scrolls
 * to the top instead of navigating.
 */
@Composable
internal fun HomeNavigationTabs(
    navBarViewState: NavBarViewState,
    trackingViewModel: SectionViewModel,
    onTabSelected: (Section, Section) -> Unit,
    onScrollToTop: () -> Unit,
    homeScreen: HomeScreen,
    onToolTipClicked: () -> Unit,
) {
    val content = remember(navBarViewState, homeScreen, onScrollToTop, onTabSelected, trackingViewModel, onToolTipClicked) {
        BottomNavigationBarContent(navBarViewState, homeScreen, onScrollToTop, onTabSelected, trackingViewModel, onToolTipClicked)
    }
    Row { with(content) { invoke() } }
}
