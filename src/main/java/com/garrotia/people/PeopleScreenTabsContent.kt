package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.IntValueHolder
import unnamed.TabItem

internal class PeopleScreenTabsContent(
    private val tabIndex: IntValueHolder,
    private val pagerState: PagerState,
    private val viewModel: PeopleViewModel,
) {
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()

        // Index 0 is the contacts tab. It must match the pager page order and PagerPageCount.
        TabItem(
            modifier = Modifier.testTag("people-tab-contacts"),
            selected = tabIndex.getIntValue() == 0,
            onClick = remember(tabIndex, coroutineScope, pagerState, viewModel) {
                { onContactsTabClick(coroutineScope, viewModel, tabIndex, pagerState) }
            },
            text = { contactsTabLabel(tabIndex) },
        )

        // Index 1 is the teammates tab, the second of the two pager pages.
        TabItem(
            modifier = Modifier.testTag("people-tab-teammates"),
            selected = tabIndex.getIntValue() == 1,
            onClick = remember(tabIndex, coroutineScope, pagerState, viewModel) {
                { onTeammatesTabClick(coroutineScope, viewModel, tabIndex, pagerState) }
            },
            text = { teammatesTabLabel(tabIndex) },
        )
    }
}
