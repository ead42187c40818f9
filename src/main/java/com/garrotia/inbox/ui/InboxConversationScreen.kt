/*
 * Shows the inbox conversation list with its action menu, search field and filter sheet, and also
 * supplies the matching top bar. Content wraps everything in a bottom-sheet host, and the filter
 * button later uses that host's navigator. Both setupActionBar and the list take
 * ConversationInboxViewModel from LocalHomeViewModelStoreOwner, so they read and change the same
 * conversation and selection state. The list refreshes once, collects the view model's flows into
 * state, and passes that state down to the shared conversation components, with the view model
 * itself acting as their callbacks.
 */
package com.garrotia.inbox.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.registry.ScreenRegistry
import com.garrotia.conversations.shared.ui.ConversationsActionMenu
import com.garrotia.conversations.shared.ui.ConversationsContent
import com.garrotia.conversations.shared.ui.FeedbackEvents
import com.garrotia.conversations.shared.ui.SearchInput
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.player.ui.PlayerViewModel
import unnamed.SearchTerm
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversations.shared.ui.conversationsTopBar
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.ActionBarScreen
import unnamed.ConversationInboxViewModel

internal class InboxConversationScreen :
    UniqueScreen(),
    ActionBarScreen {
    @Composable
    override fun Content() {
        NavigableModalBottomSheetHost { sheetNavigator ->
            ConversationSheetNavigatorContent(sheetNavigator)
        }
    }

    @Composable
    override fun setupActionBar(multiSelectionMenuActions: @Composable () -> Unit): Boolean {
        val conversationsViewModel = viewModel<ConversationInboxViewModel>(
            viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow,
        )
        val conversations by conversationsViewModel.conversations.collectAsStateWithLifecycle()

        // The Boolean from conversationsTopBar is returned unchanged as this screen's answer to
        // setupActionBar.
        return conversationsTopBar(
            multiSelectionMenuActions = multiSelectionMenuActions,
            conversations = conversations,
            selectionCallbacks = conversationsViewModel,
        )
    }
}

/**
 * The inbox list under its filter, search and selection menu; the filter sheet opens in the
 * given sheet navigator.
 */
@Composable
private fun ConversationSheetNavigatorContent(sheetNavigator: SheetNavigator) {
    val viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow
    val viewModel = viewModel<ConversationInboxViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    FeedbackEvents(feedbacksEvent = viewModel.uiEvents)

    // Keyed on the view model, so the refresh runs on first composition and again only when a
    // different view model instance arrives, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.refreshConversations()
    }

    val filters by viewModel.categoryFilters.collectAsStateWithLifecycle()
    val conversations by viewModel.conversations.collectAsStateWithLifecycle()
    // Unlike the other flows, selectionModes is collected with an explicit initial value, so the
    // menu sees no selection modes until the flow first emits.
    val selectionModes by viewModel.selectionModes.collectAsStateWithLifecycle(initialValue = emptyList())
    // Selection mode is derived, not stored. With three conversations of which one is selected it
    // is true, which hides the search input and is passed to the menu and the list. Deselecting
    // the last one turns it false again.
    val isInSelectionMode = conversations.any { it.isSelected }
    val filterCount by viewModel.filterCount.collectAsStateWithLifecycle()
    val filterRoute = Routes.BottomSheet.ConversationFilter("/inbox")
    // The registry lookup is remembered while the route key compares equal. A provider that does
    // not yield a SheetScreen throws here during composition, not when the filter button is
    // tapped.
    val sheet = remember(filterRoute) {
        ScreenRegistry.get(filterRoute) as? SheetScreen
            ?: error("ScreenProvider[$filterRoute] do not point to a SheetScreen")
    }

    Column(modifier = Modifier.fillMaxSize()) {
        ConversationsActionMenu(
            filterCount = filterCount,
            conversations = conversations,
            isInSelectionMode = isInSelectionMode,
            actionMenuCallbacks = viewModel,
            selectionModes = selectionModes,
            onFilterClicked = {
                viewModel.onConversationFiltersOpened()
                sheetNavigator.show(sheet)
            },
        )

        // rememberSaveable keeps the typed text across recreation. It starts from the view model's
        // current search term, or empty when there is none, and follows every keystroke. The view
        // model only receives a term when a search is submitted through onSearch.
        var searchText by rememberSaveable { mutableStateOf(viewModel.searchTerm?.value ?: "") }
        SearchInput(
            initialTerm = viewModel.searchTerm?.value ?: "",
            isVisible = !isInSelectionMode,
            onTextChanged = { searchText = it },
            onSearch = { viewModel.search(SearchTerm(it)) },
        )

        val isLoading by viewModel.isSearchLoading.collectAsStateWithLifecycle()
        val isLoadingMore by viewModel.isLoadingMore.collectAsStateWithLifecycle()
        val hasNextPage by viewModel.hasNextPage.collectAsStateWithLifecycle()
        val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
        val isError by viewModel.isError.collectAsStateWithLifecycle()
        val searchError by viewModel.searchError.collectAsStateWithLifecycle()
        // Resolved against the same home store owner. It supplies both the player view states and
        // the callbacks for players shown in the list.
        val playerViewModel = viewModel<PlayerViewModel>(viewModelStoreOwner = viewModelStoreOwner)
        val players by playerViewModel.players.collectAsStateWithLifecycle()

        ConversationsContent(
            actionCallbacks = viewModel,
            isRefreshing = isRefreshing,
            isInSelectionMode = isInSelectionMode,
            categories = filters,
            conversations = conversations,
            isError = isError,
            isLoading = isLoading,
            isLoadingMore = isLoadingMore,
            hasMore = hasNextPage,
            searchText = searchText,
            searchError = searchError,
            shouldScrollToTop = viewModel.refreshEvents,
            playerViewStates = players,
            inboxPlayerCallbacks = playerViewModel,
        )
    }
}
