/*
 * Draws the history list as a full-size LazyColumn whose rows come from HistoryContentLambda,
 * which receives the items and the three click callbacks. While isLoadingMore is true, a loading
 * indicator is overlaid at the bottom center. The caller supplies the scroll position through
 * scrollState, so the caller can also read or restore it.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.garrotia.entity.reference.LineId

import unnamed.CallItemViewState
import unnamed.Composer
import unnamed.ContextualAction
import unnamed.DesignTheme
import unnamed.LoadingIndicator
import unnamed.LoadingIndicatorDefaults
import unnamed.rememberNestedScrollConnection

/**
 * Body content of the history list with load-more indicator.
 */
internal class HistoryContentBody(
    private val scrollState: LazyListState,
    private val history: List<CallItemViewState>,
    private val onItemClicked: (Long, LineId) -> Unit,
    private val onCallBackClicked: (Long) -> Unit,
    private val onContextualActionClicked: (ContextualAction) -> Unit,
    private val isLoadingMore: Boolean
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Box stacks its children, so the indicator draws over the bottom of the list instead of
        // taking layout space from it.
        Box {
            // The 78 dp bottom content padding adds scrollable empty space after the last row.
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollConnection())
                    .fillMaxSize(),
                state = scrollState,
                contentPadding = PaddingValues(bottom = 78.dp),
                content = HistoryContentLambda(history, onItemClicked, onCallBackClicked, onContextualActionClicked)
            )
            // When isLoadingMore is false, nothing is composed here and the list alone fills the
            // Box.
            if (isLoadingMore) {
                // This strip spans the full width and is pinned to the bottom of the outer Box;
                // the indicator is centered within it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = DesignTheme.dimensions.spacing.medium)
                        .align(Alignment.BottomCenter)
                ) {
                    LoadingIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        colors = LoadingIndicatorDefaults().colors()
                    )
                }
            }
        }
    }
}
