/*
 * Chooses which of three bodies the history screen shows, reading Compose state holders and
 * passing HistoryViewModel callbacks to HistoryScreen content. The empty section wins over
 * everything, then search or filter mode, then the plain history list. Each state is read only
 * inside the branch that uses it, so recomposition follows just the states that the shown branch
 * depends on.
 */
package com.garrotia.history.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.history.R
import unnamed.CallItemViewState
import unnamed.MediumButton

@Composable
internal fun EmptyOrListContent(
    shouldDisplayRefreshStateDelegate: State<Boolean>,
    searchResultDelegate: State<List<CallItemViewState>?>,
    isLoadingMoreDelegate: State<Boolean>,
    isRefreshingDelegate: State<Boolean>,
    historyDelegate: State<List<CallItemViewState>>,
    searchTextDelegate: MutableState<String>,
    isSearchOrFilterModeDelegate: State<Boolean>,
    viewModel: HistoryViewModel,
) {
    // This is checked first, so while it is true the search and history states are ignored even
    // when search or filter mode is on.
    if (shouldDisplayRefreshStateDelegate.value) {
        EmptySection(
            message = stringResource(id = R.string.empty_section_message),
            modifier = Modifier.fillMaxSize().testTag("empty-state"),
            image = R.drawable.ic_empty_history_screen,
        ) {
            MediumButton(
                onClick = { viewModel.onCompanionAppTapped() },
                text = stringResource(R.string.empty_section_button_message),
                fillMaxWidth = false,
            )
        }
    } else if (isSearchOrFilterModeDelegate.value) {
        val text = searchTextDelegate.value
        // A null search result is passed on as an empty list, so the search content never receives
        // null.
        val search = searchResultDelegate.value.orEmpty()
        val isRefreshing = isRefreshingDelegate.value
        // Unlike the history branch, this gets no loading-more flag, reset events or refresh
        // callback, and paging goes through onSearchLoadMore.
        HistoryScreen.SearchOrFilterContent(
            text,
            search,
            isRefreshing,
            viewModel::onSearchLoadMore,
            viewModel::onCallHistoryItemClicked,
            viewModel::onCallBackClicked,
            viewModel::onContextualActionClicked,
        )
    } else {
        val history = historyDelegate.value
        val isLoadingMore = isLoadingMoreDelegate.value
        val isRefreshing = isRefreshingDelegate.value
        HistoryScreen.HistoryContent(
            history,
            isLoadingMore,
            isRefreshing,
            viewModel.resetEvents,
            viewModel::onRefresh,
            viewModel::onLoadMore,
            viewModel::onCallHistoryItemClicked,
            viewModel::onCallBackClicked,
            viewModel::onContextualActionClicked,
        )
    }
}
