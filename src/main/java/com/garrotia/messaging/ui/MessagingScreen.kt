/*
 * Renders the messaging inbox inside a bottom-sheet host and supplies its action bar. Content
 * resolves a MessagingViewModel and a PlayerViewModel from the home view-model store owner,
 * collects their flows into Compose state, and passes that state to the shared conversations
 * action menu, search input and list. Side effects feed the player view model with playable items
 * derived from each conversations emission, show an error alert for each player event, stop
 * players on ON_STOP, and route back presses. setupActionBar resolves the same MessagingViewModel
 * from the same owner, so the top bar and the list read one conversations state.
 */
package com.garrotia.messaging.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.conversations.shared.ConversationsViewModel
import com.garrotia.conversations.shared.ui.conversationsTopBar
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.ActionBarScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.activity.compose.BackHandler
import com.garrotia.conversations.shared.ui.FeedbackEvents
import com.garrotia.conversations.shared.ui.ConversationsActionMenu
import com.garrotia.conversations.shared.ui.ConversationsContent
import com.garrotia.conversations.shared.ui.SearchInput
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.player.ui.PlayerViewModel
import unnamed.CallPlayerInfoPair
import unnamed.ChatItem
import unnamed.FeedbackStyle
import unnamed.LocalAlertHost
import unnamed.MessagePreviewInfo
import unnamed.CallPlayerInfo
import unnamed.MessagingViewModel
import unnamed.ResourceIds2
import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.SearchTerm
import unnamed.SheetProperties
import unnamed.TimelineEntry

@Stable
class MessagingScreen : UniqueScreen(),
    ActionBarScreen {

    @Composable
    override fun Content() {
        // Every bottom sheet opened by this screen, whether from view-model events or the filter
        // button, is shown through this sheetNavigator.
        NavigableModalBottomSheetHost(properties = SheetProperties(true)) { sheetNavigator ->
            Column(modifier = Modifier.fillMaxSize()) {
                // currentOrThrow fails at composition if no home owner is provided; scoping to
                // that owner rather than this screen lets setupActionBar get the same view model
                // instance.
                val viewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow
                val viewModel = viewModel<MessagingViewModel>(viewModelStoreOwner = viewModelStoreOwner)
                FeedbackEvents(feedbacksEvent = viewModel.uiEvents)

                // Each sheet route emitted by the view model is resolved through the screen
                // registry and must map to a SheetScreen, otherwise composition fails with error;
                // remember keyed on the route keeps one screen instance per route across
                // recompositions.
                viewModel.bottomSheetEventsFlow.consumeAsState(sheetNavigator) { sheetScreen ->
                    val rememberedScreen = remember(sheetScreen) {
                        ScreenRegistry.get(sheetScreen) as? SheetScreen
                            ?: error("ScreenProvider[$sheetScreen] do not point to a SheetScreen")
                    }
                    sheetNavigator.show(rememberedScreen)
                }

                // Keyed on the view model, so the refresh runs once when this content enters
                // composition and again only if the view model instance changes or the content
                // re-enters composition.
                LaunchedEffect(viewModel) {
                    viewModel.refreshConversations()
                }

                val filters by viewModel.categoryFilters.collectAsStateWithLifecycle()
                val conversations by viewModel.conversations.collectAsStateWithLifecycle()
                val selectionModes by viewModel.selectionModes.collectAsStateWithLifecycle(initialValue = emptyList())
                // Selection mode is derived, not stored: with three conversations of which one is
                // selected it is true, which hides the search input and makes back clear the
                // selection.
                val isInSelectionMode = conversations.any { it.isSelected }
                val filterCount by viewModel.filterCount.collectAsStateWithLifecycle()

                // The filter sheet is resolved the same way as view-model sheets; remember is
                // keyed on the route, so the registry lookup repeats only when the route compares
                // unequal to the previous one.
                val filterRoute = Routes.BottomSheet.ConversationFilter("/messaging")
                val sheet = remember(filterRoute) {
                    ScreenRegistry.get(filterRoute) as? SheetScreen
                        ?: error("ScreenProvider[$filterRoute] do not point to a SheetScreen")
                }

                ConversationsActionMenu(
                    filterCount = filterCount,
                    conversations = conversations,
                    isInSelectionMode = isInSelectionMode,
                    actionMenuCallbacks = viewModel,
                    selectionModes = selectionModes,
                    onFilterClicked = {
                        viewModel.onConversationFiltersOpened()
                        sheetNavigator.show(sheet)
                    }
                )

                // rememberSaveable keeps the typed text across configuration changes; it is seeded
                // from the view model's current term or an empty string and updated on every
                // keystroke, whereas the view model only receives the term when a search is
                // submitted.
                var searchText by rememberSaveable { mutableStateOf(viewModel.searchTerm?.value ?: "") }
                SearchInput(
                    initialTerm = viewModel.searchTerm?.value ?: "",
                    isVisible = !isInSelectionMode,
                    onTextChanged = { searchText = it },
                    onSearch = {
                        viewModel.search(SearchTerm(it))
                    }
                )

                val isLoading by viewModel.isSearchLoading.collectAsStateWithLifecycle()
                val isLoadingMore by viewModel.isLoadingMore.collectAsStateWithLifecycle()
                val hasNextPage by viewModel.hasNextPage.collectAsStateWithLifecycle()
                val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
                val isError by viewModel.isError.collectAsStateWithLifecycle()
                val searchError by viewModel.searchError.collectAsStateWithLifecycle()

                // Resolved from the same home owner, so player state outlives this screen's
                // composition just like the messaging view model.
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

                // Playback is halted whenever the lifecycle reaches ON_STOP, for example when the
                // app goes to the background.
                LifecycleEventEffect(event = Lifecycle.Event.ON_STOP) {
                    playerViewModel.stopAllPlayers()
                }

                // Keyed on Unit, so this collection starts once and keeps running for as long as
                // the content stays in composition, handling every conversations emission.
                LaunchedEffect(key1 = Unit) {
                    viewModel.conversations.collect { conversations ->
                        val items = mutableListOf<CallPlayerInfo>()
                        // Each emission is mapped to playable items: a TimelineEntry with a
                        // playerUrl yields a call item keyed by its call id as a Long, a ChatItem
                        // whose preview has a voice-note URL yields a message-preview item, and a
                        // null engagement yields nothing; a list of one call with a URL, one chat
                        // without a voice note and one null engagement gives one item.
                        conversations.forEach { item ->
                            when (val engagement = item.engagement) {
                                is TimelineEntry -> {
                                    item.playerUrl?.let {
                                        items.add(
                                            CallPlayerInfoPair(
                                                id = engagement.call.callId.toLong(),
                                                callUrl = item.playerUrl
                                            )
                                        )
                                    }
                                }
                                is ChatItem -> {
                                    item.messagePreview?.voiceNoteUrl?.let {
                                        items.add(
                                            MessagePreviewInfo(
                                                messagePreviewId = engagement.id,
                                                url = it
                                            )
                                        )
                                    }
                                }
                                null -> Unit
                            }
                        }
                        // Called with the full list for every emission, including an empty one.
                        playerViewModel.addMissingPlayers(items)
                    }
                }

                val alertHost = LocalAlertHost.current
                // Keyed on the alert host so collection restarts if the host changes; when the
                // host is null, player events are still consumed but nothing is shown.
                LaunchedEffect(alertHost) {
                    playerViewModel.events.collect {
                        alertHost?.show(true) {
                            FeedbackAlert(
                                style = FeedbackStyle.error(),
                                title = stringResource(ResourceIds2.feedback_alert_title),
                                message = stringResource(ResourceIds2.feedback_alert_message)
                            )
                        }
                    }
                }

                val navigator = LocalRootNavigator.current
                // Back leaves selection mode first, then pops the root navigator if it can
                BackHandler(isInSelectionMode || (navigator != null && navigator.canPop)) {
                    // Selection is checked first, so a back press while items are selected clears
                    // them instead of navigating away.
                    when {
                        isInSelectionMode -> viewModel.stopAllSelections()
                        navigator != null && navigator.canPop -> navigator.pop()
                        else -> viewModel.openFilters()
                    }
                }
            }
        }
    }

    /**
     * Reads the same home-scoped MessagingViewModel as Content and returns whatever
     * conversationsTopBar reports, passing the view model as the selection callbacks.
     */
    @Composable
    override fun setupActionBar(multiSelectionMenuActions: @Composable () -> Unit) : Boolean {
        val homeVm = LocalHomeViewModelStoreOwner.currentOrThrow
        val vm : MessagingViewModel = viewModel(viewModelStoreOwner = homeVm)
        val state by vm.conversations.collectAsStateWithLifecycle()
        return conversationsTopBar(
            multiSelectionMenuActions = multiSelectionMenuActions,
            conversations = state,
            selectionCallbacks = vm,
        )
    }

}
