package com.garrotia.people

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.internal.BackHandler

import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.people.contact.ContactsScreen
import com.garrotia.people.teammate.TeammatesScreen

import kotlinx.coroutines.launch

import unnamed.AppTheme
import unnamed.ContentListItem
import unnamed.InputColors
import unnamed.IntentResultContract
import unnamed.LocalActivityLauncher
import unnamed.LocalAppEvents
import unnamed.R
import unnamed.TabBar
import unnamed.TeamViewState
import unnamed.TextInputField
import unnamed.clearTrailingIcon
import unnamed.contactPermissions
import unnamed.loadingTrailingIcon
import unnamed.rememberPermissionsState
import unnamed.searchLeadingIcon
import unnamed.description

/**
 * Search field on top. A non-empty query swaps the body for search results; otherwise it shows the
 * contacts/teammates pager in tab mode, or contacts alone.
 */
data class PeopleScreen(
    private val canNavigateToPeopleDetail: Boolean,
    private val isTabModeEnabled: Boolean,
    private val onInputFocused: () -> Unit,
) : UniqueScreen() {
    @Composable
    private fun TeamItem(modifier: Modifier = Modifier, viewState: TeamViewState) {
        // Team rows take no click handler, unlike person results.
        ContentListItem(
            { Text(text = viewState.name) },
            Modifier
                .testTag(tag = "team-item")
                .then(modifier),
            { Text(text = viewState.description) },
            { TeamAvatar() },
        )
    }

    @Composable
    override fun Content() {
        val peopleViewModel = getViewModel<PeopleViewModel>()
        val context = LocalContext.current
        val permissionsState = rememberPermissionsState(contactPermissions())
        // Keyed on the permissions state instance, so the view model is told again only when that
        // instance changes.
        LaunchedEffect(permissionsState) {
            peopleViewModel.onPermissionsStateChanged(permissionsState, context)
        }
        // Runs once per view model instance, not on every recomposition.
        LaunchedEffect(peopleViewModel) {
            peopleViewModel.start()
        }
        val rootNavigator = LocalRootNavigator.currentOrThrow
        // Back is always intercepted here; the view model decides what the root navigator does.
        BackHandler(
            enabled = true,
        ) {
            peopleViewModel.onBackPressed(rootNavigator)
        }
        NavigableModalBottomSheetHost { sheetNavigator ->
            PeopleSheets(peopleViewModel, rootNavigator, sheetNavigator)
        }
        var searchText by rememberSaveable { mutableStateOf("") }

        suspend fun onSearch(query: String) {
            peopleViewModel.onSearch(searchText = query)
        }
        // Typing triggers a debounced search rather than one query per keystroke.
        searchText.onChangeDebounced(::onSearch)

        val activityLauncher = LocalActivityLauncher.currentOrThrow
        // When a launched activity returns, the current query runs again at once, without the
        // debounce, so results reflect any change made there.
        val launcher = rememberLauncherForActivityResult(contract = IntentResultContract()) {
            peopleViewModel.onSearch(searchText = searchText)
        }
        // Collection restarts if the launcher instance changes; every request goes through this
        // screen's result launcher.
        LaunchedEffect(activityLauncher) {
            activityLauncher.requests.collect { launcher.launch(it) }
        }
        val appEvents = LocalAppEvents.currentOrThrow
        LaunchedEffect(appEvents) {
            appEvents.events.collect { peopleViewModel.onAppEvent(it) }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            val isSearching by peopleViewModel.isLoading.collectAsStateWithLifecycle()
            TextInputField(
                value = searchText,
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.spacing.medium,
                        vertical = AppTheme.dimensions.spacing.small,
                    )
                    .onFocusChanged {
                        // Fires only on gaining focus, not on losing it.
                        if (it.isFocused) {
                            onInputFocused()
                        }
                    }
                    .testTag(tag = "people-search-field"),
                colors = InputColors.standard(),
                textStyle = AppTheme.typography.body,
                hint = hint(stringResource(R.string.people_search_placeholder)),
                leadingIcon = searchLeadingIcon(),
                trailingIcon = if (isSearching) {
                    loadingTrailingIcon()
                } else {
                    val clearIcon = clearTrailingIcon()
                    // Whitespace-only text gets no clear icon, yet it still counts as a query
                    // below because that check uses isNotEmpty.
                    if (searchText.isBlank()) null else clearIcon
                },
                onValueChange = {
                    searchText = it
                },
                singleLine = true,
            )
            if (searchText.isNotEmpty()) {
                val teammates by peopleViewModel.searchResults.collectAsStateWithLifecycle()
                // A null result means no answer yet, so neither the empty state nor the list is
                // shown.
                if (teammates?.isEmpty() == true) {
                    EmptySection(
                        stringResource(R.string.people_search_empty_title, searchText),
                        Modifier
                            .padding(AppTheme.dimensions.spacing.medium)
                            .testTag(tag = "emptyState"),
                        stringResource(R.string.people_search_empty_description),
                        R.drawable.people_search_empty,
                    )
                } else if (teammates?.isNotEmpty() == true) {
                    val listState = rememberLazyListState()
                    val coroutineScope = rememberCoroutineScope()
                    // The interop connection lets this list's scrolling take part in nested
                    // scrolling with a View-based parent.
                    LazyColumn(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = listState,
                        contentPadding = PaddingValues(bottom = AppTheme.dimensions.spacing.large),
                    ) {
                        items(teammates.orEmpty()) { item ->
                            val teamViewState = item.teamViewState
                            // Results carrying team data render as team rows; all others are
                            // person results.
                            if (teamViewState != null) {
                                TeamItem(viewState = teamViewState)
                            } else {
                                SearchResultItem(
                                    item = item,
                                    canNavigateToPeopleDetail = canNavigateToPeopleDetail,
                                    onClick = {
                                        coroutineScope.launch {
                                            // Launched in this composition's scope, so the work is
                                            // cancelled if the list leaves composition.
                                            peopleViewModel.onSearchResultClicked(item, permissionsState, context)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            } else if (isTabModeEnabled) {
                // Saved across recreation, so the pager reopens on the last chosen tab.
                var tabIndex by rememberSaveable { mutableIntStateOf(0) }
                // Exactly two pages: 0 is contacts, anything else is teammates.
                val pagerState = rememberPagerState(initialPage = tabIndex) { 2 }
                TabBar(
                    pagerState.currentPage,
                    Modifier
                        .fillMaxWidth()
                        .testTag(tag = "people-tab-container"),
                ) {
                    peopleViewModel.tabs.forEachIndexed { index, tab ->
                        PeopleTab(
                            tab = tab,
                            selected = pagerState.currentPage == index,
                            onClick = { tabIndex = index },
                        )
                    }
                }
                // Keeps the selected tab and the pager page in sync.
                LaunchedEffect(tabIndex) {
                    pagerState.animateScrollToPage(tabIndex)
                }
                // The view model hears about every page change, including the first page on entry.
                LaunchedEffect(pagerState.currentPage) {
                    peopleViewModel.onTabSelected(pagerState.currentPage)
                }
                // Swipes write back to tabIndex only once scrolling stops. Writing during a scroll
                // would restart the animation above toward an intermediate page. Example: a swipe
                // from 0 to 1 sets tabIndex to 1 when it settles, and animating to the page
                // already shown does nothing.
                LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
                    if (!pagerState.isScrollInProgress) {
                        tabIndex = pagerState.currentPage
                    }
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) {
                    // Each page gets its own Navigator, so navigation inside one tab leaves the
                    // other's back stack alone.
                    Navigator(
                        if (it == 0) {
                            ContactsScreen(canNavigateToContactDetail = canNavigateToPeopleDetail)
                        } else {
                            TeammatesScreen(canNavigateToTeammateDetail = canNavigateToPeopleDetail)
                        },
                    )
                }
            } else {
                Navigator(ContactsScreen(canNavigateToContactDetail = canNavigateToPeopleDetail))
            }
        }
    }
}
