package com.garrotia.todo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow

import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.extended.tab.NavigationTab
import com.garrotia.design.compose.molecule.button.ActionButton
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.scaffold.actions.LocalActionMenu
import com.garrotia.design.compose.scaffold.alert.AlertHost
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import com.garrotia.design.compose.scaffold.pager.LocalViewPagerControl
import com.garrotia.design.compose.scaffold.topbar.LocalTopBarControl
import com.garrotia.shared.HomeNavigationViewModel
import com.garrotia.shared.LocalHomeViewModelStoreOwner

import unnamed.ActionMenuItem
import unnamed.DownloadError
import unnamed.FeedbackIcons
import unnamed.GenericError
import unnamed.GroupedTodoItem
import unnamed.IconResources
import unnamed.NoConnectionError
import unnamed.NotFoundError
import unnamed.PermissionError
import unnamed.R
import unnamed.ServerError
import unnamed.TabScreen
import unnamed.TabSelected
import unnamed.TabUnselected

class TodoScreen : UniqueScreen(), TabScreen {

    /**
     * Draws the tab header with the localized label, highlighted according to the selected flag.
     */
    @Composable
    override fun TabContent(selected: Boolean) {
        NavigationTab(
            title = stringResource(R.string.todo_tab_label),
            selected = selected
        )
    }

    @Composable
    override fun Content() {
        val vm = getViewModel<TodoViewModel>()
        // Read up front with currentOrThrow, so composing this screen without a provided home
        // owner fails immediately; the owner later scopes HomeNavigationViewModel to the home
        // level.
        val homeViewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow
        val voicemailViewModel = getViewModel<TodoVoicemailViewModel>()

        // Keyed on Unit, so the list loads once when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.loadTodoList() }

        val items by vm.todoItems.collectAsStateWithLifecycle()
        val voicemails by voicemailViewModel.playerStatesFlow.collectAsStateWithLifecycle()
        val loading by vm.isLoading.collectAsStateWithLifecycle()
        val loadingFailed by vm.hasLoadingError.collectAsStateWithLifecycle()
        val clearing by vm.isClearing.collectAsStateWithLifecycle()
        val topBarState by vm.topBarState.collectAsStateWithLifecycle()

        val lazyListState = rememberLazyListState()

        // Branch order matters: an error wins even while loading is true, and the empty check is
        // reached only once loading is false, so an empty list during loading shows the shimmer
        // rather than the no-result section.
        when {
            loadingFailed -> {
                EmptySection(
                    title = stringResource(R.string.todo_screen_error_title),
                    icon = R.drawable.ic_error,
                    action = {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = vm::retryLoadingTodoList
                        ) {
                            Text(text = stringResource(R.string.todo_screen_retry))
                        }
                    }
                )
            }

            loading -> TodoShimmer()
            items.isEmpty() -> EmptySection(
                title = stringResource(R.string.todo_screen_no_result_title),
                message = stringResource(R.string.todo_screen_no_result_message),
                icon = IconResources.Search
            )

            else -> {
                // Both view models and the collected voicemail states are handed down so list rows
                // can drive playback and selection.
                TodoView(
                    items = items,
                    clearing = clearing,
                    topBarState = topBarState,
                    viewModel = vm,
                    voicemailViewModel = voicemailViewModel,
                    voicemails = voicemails,
                    lazyListState = lazyListState
                )
            }
        }


        // Collects the flow directly rather than the items state, so every emission is handled for
        // as long as Content is composed, whichever branch is showing.
        LaunchedEffect(Unit) {
            // Every emission adds the voicemails not yet known; known ones keep their player state.
            vm.todoItems.collect { todoItems ->
                // Only items carrying a voicemail, directly or in one of their grouped calls
                voicemailViewModel.addTodoVoicemails(
                    todoItems.filter { item ->
                        item.call.voicemail != null ||
                            (item is GroupedTodoItem && item.calls.any { it.voicemail != null })
                    }
                )
            }
        }


        val alertHost = LocalAlertHost.currentOrThrow
        // Keyed on alertHost, so collection restarts against a new host if the provided one
        // changes.
        LaunchedEffect(alertHost) {
            vm.alerts.collect { alert ->
                val messageId = when (alert) {
                    GenericError -> R.string.todo_error_generic
                    // The when is used as a value and so must cover every alert type;
                    // no-connection and server errors share one message.
                    NoConnectionError, ServerError -> R.string.todo_error_connection
                    DownloadError -> R.string.todo_error_download
                    PermissionError -> R.string.todo_error_permission
                    NotFoundError -> R.string.todo_error_not_found
                }
                alertHost.showAlert(messageId)
            }
        }

        LaunchedEffect(alertHost) {
            // The error's content is ignored; every download failure shows the same fixed message.
            voicemailViewModel.downloadErrors.collect {
                alertHost.showAlert(R.string.todo_error_download)
            }
        }

        LaunchedEffect(Unit) {
            // scrollToItem jumps without animation to the first item of the remembered list state.
            vm.scrollToTopEvents.collect { lazyListState.scrollToItem(0) }
        }

        // Taken from the home owner instead of this screen, so it is the instance shared with the
        // home navigation rather than one per tab.
        val homeNavigationViewModel =
            viewModel<HomeNavigationViewModel>(viewModelStoreOwner = homeViewModelStoreOwner)

        LaunchedEffect(Unit) {
            // Only the selected and unselected events are forwarded; any other navigation event is
            // ignored.
            homeNavigationViewModel.navigationEvents.collect { event ->
                if (event == TabSelected) {
                    vm.onTabSelected()
                } else if (event == TabUnselected) {
                    vm.onTabUnselected()
                }
            }
        }

        // Stops playback when the screen's lifecycle reaches ON_STOP.
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            voicemailViewModel.stopAllPlayers()
        }

        // The pager control is optional, hence the safe calls below, while the top bar control
        // must be provided.
        val pagerControl = LocalViewPagerControl.current
        val topBarControl = LocalTopBarControl.currentOrThrow

        LaunchedEffect(Unit) {
            vm.topBarState.collect { state ->
                // While selecting, paging is locked and the top bar is hidden
                if (state.isSelectionActive) {
                    // Home is told about selection mode too, alongside locking paging and hiding
                    // the top bar.
                    homeNavigationViewModel.setSelectionMode(true)
                    pagerControl?.disableSwipe()
                    topBarControl.setVisible(false)
                } else {
                    homeNavigationViewModel.setSelectionMode(false)
                    pagerControl?.enableSwipe()
                    topBarControl.setVisible(true)
                }
            }
        }

        val actionMenu = LocalActionMenu.currentOrThrow

        LaunchedEffect(Unit) {
            vm.filterState.collect { filter ->
                val actions = mutableListOf<ActionMenuItem>()
                if (filter.isVisible) {
                    actions.add(
                        ActionMenuItem(
                            icon = R.drawable.ic_filter,
                            badgeCount = filter.activeCount,
                            tag = "history-filter-menu-action",
                            onClick = { vm.openFilters() }
                        )
                    )
                }
                // Replaces the whole action set each time rather than adding to it.
                actionMenu.setActions(actions)
            }
        }

    }

    /**
     * Strings are resolved inside the composable lambda because stringResource needs a
     * composition; the alert pairs the given message with an error icon and an OK label.
     */
    private suspend fun AlertHost.showAlert(messageId: Int) {
        show(true) {
            FeedbackAlert(
                icon = FeedbackIcons.ErrorFilled(),
                message = stringResource(messageId),
                acknowledgeLabel = stringResource(R.string.ok)
            )
        }
    }

}
