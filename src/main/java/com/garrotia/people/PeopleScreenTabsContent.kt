/*
 * Draws two tabs whose selection follows the shared tabIndex state: index 0 selects the first tab
 * and 1 the second. Each tab's click handler is an action object that receives the same coroutine
 * scope, view model, index state and pager state. The tab titles also read tabIndex, so the tabs
 * and their labels change together whenever the index moves.
 */
package com.garrotia.people

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Tab as TabItem
import androidx.compose.runtime.MutableIntState

internal class PeopleScreenTabsContent(
    private val tabIndex: MutableIntState,
    private val pagerState: PagerState,
    private val viewModel: PeopleViewModel,
) {
    @Composable
    operator fun invoke() {
        // Scope tied to this composition and cancelled when the content leaves it; both tab
        // actions receive this same scope.
        val coroutineScope = rememberCoroutineScope()

        TabItem(
            modifier = Modifier.testTag("people-tab-contacts"),
            selected = tabIndex.intValue == 0,
            onClick = remember(tabIndex, coroutineScope, pagerState, viewModel) {
                // Remembered so the same action instance is reused across recompositions until one
                // of the four keys changes.
                FirstTabAction(coroutineScope, viewModel, tabIndex, pagerState)
            },
            text = { FirstTabTitle(tabIndex) },
        )

        TabItem(
            modifier = Modifier.testTag("people-tab-teammates"),
            selected = tabIndex.intValue == 1,
            onClick = remember(tabIndex, coroutineScope, pagerState, viewModel) {
                // Uses the same key set as the first tab; this tab is selected only when the index
                // is 1.
                SecondTabAction(coroutineScope, viewModel, tabIndex, pagerState)
            },
            text = { SecondTabTitle(tabIndex) },
        )
    }
}
