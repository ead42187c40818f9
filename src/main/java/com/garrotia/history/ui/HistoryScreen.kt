/*
 * Renders the call history screen: a search field, a shimmer placeholder while the first load
 * runs, and then either the paged history list or a list of search and filter results. All state
 * comes from HistoryViewModel flows, collected with lifecycle awareness, and every user action
 * (search, refresh, load more, item click, call back, contextual action, filter) goes back to it
 * as a method call. On entering composition the screen calls onViewReady, publishes a filter
 * action to the host menu and sends error events to the alert host. The paged list asks for more
 * items when its last row becomes visible and jumps to the top whenever the view model emits a
 * reset event.
 */
package com.garrotia.history.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.entity.reference.LineId
import unnamed.CallItemViewState
import unnamed.ContextualAction as CallsAction
import kotlinx.coroutines.flow.SharedFlow
import unnamed.FeedbackStyle
import unnamed.LocalAlertHost
import unnamed.LocalMenuActions
import unnamed.MenuAction
import unnamed.PullRefreshContainer
import unnamed.SearchFieldColors
import unnamed.SearchTextField
import unnamed.TractorTheme
import unnamed.clearTrailingIcon
import unnamed.searchLeadingIcon

public object HistoryScreen : UniqueScreen() {

    /**
     * Under Java serialization, this hands back the existing singleton instead of a fresh
     * instance, so a restored screen is still identical to HistoryScreen.
     */
    private fun readResolve(): Any = HistoryScreen

    @Composable
    override fun Content() {
        val viewModel = getViewModel<HistoryViewModel>()
        // Keyed on Unit, so onViewReady runs once each time the screen enters composition and not
        // on recompositions.
        LaunchedEffect(Unit) {
            viewModel.onViewReady()
        }
        val menuActions = LocalMenuActions.currentOrThrow
        val activeFiltersCount by viewModel.filterCountFlow.collectAsStateWithLifecycle()
        // Rebuilt on every recomposition so that its third argument always carries the latest
        // count of active filters from filterCountFlow.
        val filterAction = MenuAction(
            R.drawable.ic_filter,
            "",
            activeFiltersCount,
            "history-filter-menu-action",
            { viewModel.onFilter() }
        )
        // Restarts whenever filterAction differs from the value it was last keyed on, and replaces
        // the host menu with a one-item list holding the new action.
        LaunchedEffect(filterAction) {
            menuActions.update(listOf(filterAction))
        }
        // Each error the view model reports (a failed load, a call back while in a call) shows as an
        // error alert.
        val alertHost = LocalAlertHost.currentOrThrow
        LaunchedEffect(alertHost) {
            // Each emitted value is used as a string resource id for the alert message, and
            // collection lasts as long as this composition keeps the same alert host.
            viewModel.errorEventsFlow.collect {
                alertHost.show(attachToRoot = true) {
                    FeedbackAlert(style = FeedbackStyle.error(), message = stringResource(it), actionText = stringResource(R.string.ok))
                }
            }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            val isLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()
            // Both texts are saveable, so they survive recreation of the screen along with the
            // field's contents.
            var searchText by rememberSaveable { mutableStateOf("") }
            var previousSearchText by rememberSaveable { mutableStateOf("") }
            // onSearch is reached only when the debounced text differs from the last text sent.
            // After a restore with the text unchanged, a repeat delivery of that same text is
            // dropped rather than searched again.
            onChangeDebounced(searchText) { text ->
                if (text != previousSearchText) {
                    previousSearchText = text
                    viewModel.onSearch(text)
                }
            }
            val isRefreshing by viewModel.refreshingFlow.collectAsStateWithLifecycle()
            val placeholder = hint(stringResource(id = R.string.search_call_placeholder))
            val leadingIcon = searchLeadingIcon()
            val clearIcon = clearTrailingIcon()
            // The clear icon is only offered once something has been typed
            val trailingIcon = if (searchText.isNotBlank()) clearIcon else null
            SearchTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .padding(
                        horizontal = TractorTheme.dimens.spacing.medium,
                        vertical = TractorTheme.dimens.spacing.small
                    )
                    .testTag("history-search-field"),
                colors = SearchFieldColors.defaults(),
                textStyle = TractorTheme.typography.body,
                singleLine = true,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                placeholder = placeholder
            )
            // Reads the same refreshingFlow as isRefreshing, so both branches show one shared
            // refresh state.
            val isSearchRefreshing by viewModel.refreshingFlow.collectAsStateWithLifecycle()
            // Starts as false, so the plain history branch is chosen until the flow's first
            // emission.
            val isSearchOrFilterActive by viewModel.isSearchOrFilterMode.collectAsStateWithLifecycle(initialValue = false)
            val history by viewModel.historyItemsFlow.collectAsStateWithLifecycle()
            val isLoadingMore by viewModel.loadingMoreFlow.collectAsStateWithLifecycle()
            val searchResult by viewModel.callHistoryItemsFlow.collectAsStateWithLifecycle()
            // The two visibilities are exact opposites. When loading ends, the content appears
            // with no enter animation while the shimmer vanishes with no exit animation. When
            // loading starts, the shimmer fades in while the content fades out.
            AnimatedVisibility(
                visible = isLoading,
                enter = fadeIn(),
                exit = ExitTransition.None
            ) {
                ShimmerHistory()
            }
            AnimatedVisibility(
                visible = !isLoading,
                enter = EnterTransition.None,
                exit = fadeOut()
            ) {
                // The search and filter branch replaces the paged list completely, so paging and
                // the scroll-to-top listener only run while no search or filter is active.
                if (isSearchOrFilterActive) {
                    SearchOrFilterContent(
                        searchText = searchText,
                        searchResult = searchResult.orEmpty(),
                        isRefreshing = isSearchRefreshing,
                        onRefresh = { viewModel.onRefresh() },
                        onItemClicked = { callId, lineId -> viewModel.navigateToCallDetails(callId, lineId) },
                        onCallBackClicked = { callId -> viewModel.onCallBackClicked(callId) },
                        onContextualActionClicked = { action -> viewModel.onContextualActionClicked(action) }
                    )
                } else {
                    HistoryContent(
                        history = history,
                        isLoadingMore = isLoadingMore,
                        isRefreshing = isRefreshing,
                        scrollListToTop = viewModel.resetEventsFlow,
                        onRefresh = { viewModel.onRefresh() },
                        onLoadMore = { viewModel.loadMore() },
                        onItemClicked = { callId, lineId -> viewModel.navigateToCallDetails(callId, lineId) },
                        onCallBackClicked = { callId -> viewModel.onCallBackClicked(callId) },
                        onContextualActionClicked = { action -> viewModel.onContextualActionClicked(action) }
                    )
                }
            }
        }
    }

    @Composable
    private fun HistoryContent(
        history: List<CallItemViewState>?,
        isLoadingMore: Boolean,
        isRefreshing: Boolean,
        scrollListToTop: SharedFlow<Unit>,
        onRefresh: () -> Unit,
        onLoadMore: () -> Unit,
        onItemClicked: (Long, LineId?) -> Unit,
        onCallBackClicked: (Long) -> Unit,
        onContextualActionClicked: (action: CallsAction) -> Unit,
    ) {
        // Null history means nothing has been delivered yet and shows the shimmer, even when
        // isLoading is false. An empty list shows the empty section, and anything else shows the
        // list.
        if (history == null) ShimmerHistory()
        else if (history.isEmpty()) {
            EmptySection(
                title = stringResource(id = R.string.header_empty_call_title),
                modifier = Modifier
                    .padding(TractorTheme.dimens.spacing.medium),
                description = stringResource(id = R.string.header_empty_call_description),
                illustration = R.drawable.illustration_empty_calls
            )
        } else {
            val listState = rememberLazyListState()
            listState.OnBottomReached(loadMore = onLoadMore)
            // Reset events are only collected while this list branch is composed. scrollToItem
            // jumps without animation.
            LaunchedEffect(scrollListToTop) {
                scrollListToTop.collect {
                    listState.scrollToItem(0)
                }
            }
            PullRefreshContainer(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh
            ) {
                LazyColumn(state = listState) {
                    // Rows have no stable key, so Compose matches them by position when the list
                    // changes.
                    items(history) {
                        CallHistoryItem(it, onItemClicked, onCallBackClicked, onContextualActionClicked)
                    }
                    // The loading-more shimmer is an extra list item, so it also counts in
                    // totalItemsCount, which OnBottomReached checks.
                    if (isLoadingMore) {
                        item { ShimmerHistory() }
                    }
                }
            }
        }
    }

    @Composable
    private fun Results(
        searchResult: List<CallItemViewState>,
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
        onItemClicked: (Long, LineId?) -> Unit,
        onCallBackClicked: (Long) -> Unit,
        onContextualActionClicked: (CallsAction) -> Unit
    ) {
        // Search and filter results support pull to refresh but never page, because loadMore is
        // not wired here.
        PullRefreshContainer(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh
        ) {
            // Every result is composed at once in a plain Column rather than lazily.
            Column {
                searchResult.forEach {
                    CallHistoryItem(it, onItemClicked, onCallBackClicked, onContextualActionClicked)
                }
            }
        }
    }

    @Composable
    private fun SearchOrFilterContent(
        searchText: String,
        searchResult: List<CallItemViewState>,
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
        onItemClicked: (Long, LineId?) -> Unit,
        onCallBackClicked: (Long) -> Unit,
        onContextualActionClicked: (CallsAction) -> Unit
    ) {
        if (searchResult.isEmpty()) {
            // Any non-empty text, including whitespace, picks the search title with the text as
            // its format argument. For example, "ann" gives the search title built with "ann",
            // while "" gives the filter title.
            val title = if (searchText.isNotEmpty()) stringResource(id = R.string.search_empty_call_title, searchText)
            else stringResource(id = R.string.filter_empty_call_title)
            EmptySection(
                title = title,
                modifier = Modifier
                    .padding(TractorTheme.dimens.spacing.medium),
                description = stringResource(id = R.string.update_filter_search),
                illustration = R.drawable.illustration_empty_calls
            )
        } else {
            Results(searchResult, isRefreshing, onRefresh, onItemClicked, onCallBackClicked, onContextualActionClicked)
        }
    }

    @Composable
    fun CallHistoryItem(
        item: CallItemViewState,
        onItemClicked: (Long, LineId?) -> Unit,
        onCallBackClicked: (Long) -> Unit,
        onContextualActionClicked: (CallsAction) -> Unit
    ) {
        // Each slot's lambda gets a parameter from ContextualMenu. The menu slot calls Content on
        // that parameter inside the scope of a CallHistoryItemContextualMenu built for this item,
        // and the content slot renders the row with the click callbacks.
        ContextualMenu(
            menu = { with(CallHistoryItemContextualMenu(item, onContextualActionClicked)) { it.Content() } },
            content = { it.CallHistoryItemListContent(item, onItemClicked, onCallBackClicked) }
        )
    }

    @Composable
    fun LazyListState.OnBottomReached(loadMore: () -> Unit) {
        // True once the last item of the list becomes visible
        val shouldLoadMore = remember {
            // derivedStateOf recomputes when the layout info it reads changes, but notifies
            // readers only when the boolean flips. For example, with 20 items it is true when the
            // last visible index is 19. With no visible items it is false.
            derivedStateOf {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
                lastVisibleItem.index == layoutInfo.totalItemsCount - 1
            }
        }
        LaunchedEffect(shouldLoadMore) {
            // snapshotFlow emits only distinct values, so loadMore fires once per change from
            // false to true, and staying at the bottom does not repeat the call. The first value
            // is emitted at once, so a list shorter than the viewport requests more as soon as it
            // is shown.
            snapshotFlow { shouldLoadMore.value }.collect { reached ->
                if (reached) loadMore()
            }
        }
    }

}
