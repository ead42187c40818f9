/*
 * Compose screen for browsing and searching people, built as a Voyager screen around a
 * PeopleViewModel. Content connects the view model to error alerts, the home menu, back handling,
 * a bottom sheet host and an activity result launcher. It then shows a search field above one of
 * three bodies: search results, a two-page tabbed pager of contacts and teammates, or contacts
 * alone. The saveable search text goes to the view model's onSearch, and the view model's contacts
 * flow chooses between an empty state and the result list. In tab mode, three effects keep the
 * selected tab, the pager page and the view model in step.
 */
package com.garrotia.people

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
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
import unnamed.ListItem
import unnamed.LocalMenuActions
import unnamed.SearchFieldColors
import unnamed.LocalIntentLauncherHolder
import unnamed.R
import com.garrotia.design.compose.molecule.tab.TabRow
import unnamed.TeamPeopleItemViewState
import unnamed.SearchTextField
import unnamed.rememberAlertHost
import unnamed.clearTrailingIcon
import unnamed.loadingTrailingIcon
import unnamed.searchLeadingIcon

/**
 * canNavigateToPeopleDetail is passed to both child screens. isTabModeEnabled picks the pager or
 * the contacts-only body, but only while the search text is empty. onInputFocused runs each time
 * the search field gains focus.
 */
data class PeopleScreen(
    val canNavigateToPeopleDetail: Boolean,
    private val isTabModeEnabled: Boolean,
    private val onInputFocused: () -> Unit,
) : UniqueScreen() {
    /**
     * Row for a team in the results. The caller's modifier is chained after the "team-item" test
     * tag. The headline and supporting texts come from TeamItemName and TeamItemDescription, each
     * invoked inside its own receiver scope.
     */
    @Composable
    internal fun TeamItem(modifier: Modifier = Modifier, item: TeamPeopleItemViewState) {
        ListItem(
            headlineContent = { with(TeamItemName(item)) { invoke() } },
            Modifier
                .testTag(tag = "team-item")
                .then(modifier),
            supportingContent = { with(TeamItemDescription(item)) { invoke() } },
            leadingContent = avatarItemContent,
        )
    }

    @Composable
    override fun Content() {
        val peopleViewModel = getViewModel<PeopleViewModel>()
        val context = LocalContext.current
        val alertHost = rememberAlertHost()
        // Each error the view model emits is shown as an alert while this screen is composed.
        LaunchedEffect(alertHost) {
            peopleViewModel.collectErrorMessages(alertHost, context)
        }
        // Keyed on the view model instance, so notifyViewReady runs once per instance while this
        // screen stays composed.
        LaunchedEffect(peopleViewModel) {
            peopleViewModel.notifyViewReady()
        }
        // In the home, the top bar's menu holds the create-contact action.
        val menuActions = LocalMenuActions.current
        // When no menu actions are provided, the value is null and no create-contact entry is
        // registered.
        LaunchedEffect(menuActions) {
            menuActions?.let { showCreateContactMenu(it, peopleViewModel) }
        }
        val rootNavigator = LocalRootNavigator.currentOrThrow
        // The handler is always enabled, so every back press while this screen is composed goes to
        // the root navigator's handleBack with the view model, not to the default back behaviour.
        BackHandler(
            enabled = true,
        ) {
            rootNavigator.handleBack(peopleViewModel)
        }
        NavigableModalBottomSheetHost { sheetNavigator ->
            sheetNavigator.PeopleSheetHost(peopleViewModel, rootNavigator)
        }
        // rememberSaveable keeps the query across configuration changes and saved-state
        // restoration.
        var searchText by rememberSaveable { mutableStateOf("") }

        // A local suspend function, so it can be passed by reference to onChangeDebounced, which
        // takes the current searchText.
        suspend fun onSearch(query: String) {
            peopleViewModel.onSearch(query)
        }
        onChangeDebounced(searchText, onChange = ::onSearch)

        val activityLauncher = LocalIntentLauncherHolder.current
        // Whatever result code a launched activity returns, the current query is searched again.
        val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            peopleViewModel.onSearch(searchText)
        }
        // The activity gets this screen's result launcher, so the activities it starts for a result
        // report back here.
        LaunchedEffect(activityLauncher) {
            activityLauncher?.setActivityLauncher(launcher)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // loadingState picks the trailing icon: the loading icon while it is true, otherwise
            // the clear icon, and only when the text is not blank.
            val isSearching by peopleViewModel.loadingState.collectAsStateWithLifecycle()
            SearchTextField(
                value = searchText,
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.spacing.medium,
                        vertical = AppTheme.dimensions.spacing.small,
                    )
                    .onFocusChanged {
                        if (it.isFocused) {
                            onInputFocused()
                        }
                    }
                    .testTag(tag = "people-search-field"),
                colors = SearchFieldColors.defaults(),
                textStyle = AppTheme.typography.body,
                placeholder = hint(stringResource(R.string.people_search_placeholder)),
                leadingIcon = searchLeadingIcon(),
                trailingIcon = if (isSearching) {
                    loadingTrailingIcon()
                } else {
                    val clearIcon = clearTrailingIcon()
                    if (searchText.isBlank()) null else clearIcon
                },
                onValueChange = {
                    searchText = it
                },
                singleLine = true,
            )
            // Any non-empty text, whitespace included, replaces the tab or contacts body with
            // search results.
            if (searchText.isNotEmpty()) {
                val searchDelegate = peopleViewModel.contacts.collectAsStateWithLifecycle()
                val teammates by searchDelegate
                // A null value means there is no result yet. Neither branch then draws, so only
                // the search field is shown.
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
                    // The list state and scope are remembered inside this branch. They are dropped
                    // when the results become empty or the query is cleared, so the scroll
                    // position starts at the top again.
                    val listState = rememberLazyListState()
                    val coroutineScope = rememberCoroutineScope()
                    // LazyColumnContent receives the State object itself rather than its value.
                    // The function it returns is then applied to this LazyListScope.
                    LazyColumn(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = listState,
                        contentPadding = PaddingValues(bottom = AppTheme.dimensions.spacing.large),
                    ) {
                        // Headers, person rows and team rows of the results, each with its own actions.
                        LazyColumnContent(searchDelegate, peopleViewModel, this@PeopleScreen, coroutineScope, alertHost, context)(this)
                    }
                }
            } else if (isTabModeEnabled) {
                // The saved index starts at 0, the contacts page. The pager is created from it, so
                // a restored selection opens on the same page. The page count is fixed at 2.
                val tabIndexState = rememberSaveable { mutableIntStateOf(0) }
                var tabIndex by tabIndexState
                val pagerState = rememberPagerState(initialPage = tabIndex) { 2 }
                TabRow(
                    pagerState.currentPage,
                    Modifier
                        .fillMaxWidth()
                        .testTag(tag = "people-tab-container"),
                ) {
                    // The tab content gets the index state, so selecting a tab writes tabIndex and
                    // triggers the scroll effect below.
                    PeopleScreenTabsContent(tabIndexState, pagerState, peopleViewModel)()
                }
                // Keeps the selected tab and the pager page in sync.
                LaunchedEffect(tabIndex) {
                    pagerState.animateScrollToPage(tabIndex)
                }
                // Each change of the current page, including changes during a swipe, is reported
                // to onTabChanged.
                LaunchedEffect(pagerState.currentPage) {
                    peopleViewModel.onTabChanged(pagerState.currentPage)
                }
                LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
                    if (!pagerState.isScrollInProgress) {
                        tabIndex = pagerState.currentPage
                    }
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) {
                    // Each page hosts its own Navigator, with contacts on page 0 and teammates on
                    // any other page, so screens pushed inside a page stay on that page.
                    Navigator(
                        if (it == 0) {
                            ContactsScreen(canNavigateToContactDetail = canNavigateToPeopleDetail)
                        } else {
                            TeammatesScreen(canNavigateToTeammateDetail = canNavigateToPeopleDetail)
                        },
                    )
                }
            } else {
                // Without tab mode, only contacts are shown, in their own Navigator.
                Navigator(ContactsScreen(canNavigateToContactDetail = canNavigateToPeopleDetail))
            }
        }
    }
}
