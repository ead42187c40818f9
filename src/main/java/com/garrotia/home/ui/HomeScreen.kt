/*
 * Composes the home shell as a Voyager screen: an availability banner, an offline banner, a modal
 * bottom-sheet host, and a scaffold with top bar, bottom navigation, settings drawer and
 * start-a-conversation button around the tab screen picked from `tab`. `Content` gets
 * `HomeViewModel` and `BannerViewModel` through Hilt and a `SectionViewModel` from the home
 * view-model store owner. Effects hand the view model the navigator, the alert host and each
 * drawer open-state change, and start it. Sheet routes the view model emits go into local state,
 * which the sheet host passes back on dismissal and content. The `toSection` helpers map routes
 * and screens to analytics sections and throw for anything unlisted.
 */
package com.garrotia.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.banner.BannerViewModel
import com.garrotia.banner.ui.AvailabilityBanner
import com.garrotia.design.compose.extended.topbar.MenuIcon
import com.garrotia.design.compose.navigation.ScaffoldNavigator
import com.garrotia.design.compose.navigation.drawer.LocalDrawerNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.entity.analytics.Section
import com.garrotia.history.ui.HistoryScreen
import com.garrotia.home.HomeViewModel
import com.garrotia.inbox.ui.InboxConversationScreen
import com.garrotia.messaging.ui.MessagingScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.people.PeopleScreen
import com.garrotia.settings.SettingsScreen
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import com.garrotia.startconversation.ui.StartWorkspaceConversationScreen
import com.garrotia.startconversation.ui.startWorkspaceConversationButtonIcon
import unnamed.FilledButton
import unnamed.LocalAlertHost
import unnamed.AnchoredTooltip
import unnamed.AppTheme
import unnamed.BottomBarSurface
import unnamed.MenuAction
import unnamed.LocalMenuActions
import unnamed.NavBarViewState
import unnamed.NetworkState
import unnamed.SheetProperties
import unnamed.ToolTipViewState
import unnamed.SectionViewModel
import unnamed.rememberAnchoredTooltipState

/**
 * `tab` chooses the first tab screen and `openDrawer` goes to the scaffold as `isDrawerOpen`; as a
 * data class, two instances with equal fields are equal.
 */
data class HomeScreen(
    val tab: String?,
    val openDrawer: Boolean = false
) : UniqueScreen() {

    /**
     * Matches on the route's runtime type, so any `Routes.Contacts` instance maps to the people
     * tab whatever its arguments; any other route subtype throws `IllegalStateException`.
     */
    private fun Routes.toSection(): Section {
        return when (this) {
            is Routes.InboxConversation -> Section.INBOX_OPEN_MAIN
            is Routes.History -> Section.HISTORY
            is Routes.StartWorkspaceConversation -> Section.DIALER_SCREEN
            is Routes.Contacts -> Section.PEOPLE_TAB
            is Routes.Messaging -> Section.MESSAGING_TAB
            else -> throw IllegalStateException("Invalid screen: $this")
        }
    }

    @Composable
    override fun Content() {
        val viewModel: HomeViewModel = getViewModel()
        val bannerViewModel: BannerViewModel = getViewModel()
        // `currentOrThrow` fails composition if no home store owner is provided above this screen.
        val bannerViewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow
        // Built on the home store owner rather than this screen, so every caller using that owner
        // gets the same tracking view model; it is passed to the banner, the bottom bar and
        // scroll-to-top.
        val trackingViewModel: SectionViewModel = viewModel(viewModelStoreOwner = bannerViewModelStoreOwner)
        // Read during composition because the getter is composable and remembers the resolved
        // screen.
        val currentScreen = tabScreen
        // Runs the banner status fetch when the lifecycle reports `ON_CREATE`.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            bannerViewModel.fetchActionBannerStatusOnViewCreated()
        }

        val viewState by bannerViewModel.bannerStateFlow
            .collectAsStateWithLifecycle()

        val navigator = LocalNavigator.currentOrThrow
        // Keyed on the navigator, so a new navigator instance cancels the old call and hands over
        // the new one.
        LaunchedEffect(navigator) {
            viewModel.handleNavigation(navigator)
        }

        // Keyed on the view model, so `start` runs once per view model instance while this stays
        // composed.
        LaunchedEffect(viewModel) {
            viewModel.start()
        }

        // Each event home reports shows as one alert on the shared alert host.
        val alertHost = LocalAlertHost.currentOrThrow
        // Restarts the alert collection only if a different alert host is provided.
        LaunchedEffect(alertHost) {
            viewModel.collectHomeAlerts(alertHost)
        }

        // The tab screen in front fills the top bar's actions through LocalMenuActions.
        val menuActionsHolder = remember { unnamed.MenuActions() }
        // Everything below sits in one column, banners stacked above the scaffold and centred
        // horizontally.
        CompositionLocalProvider(LocalMenuActions provides menuActionsHolder) { Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Both banner actions wrap `bannerViewModel`; wrap-up exit also gets the tracking view
            // model.
            AvailabilityBanner(
                bannerState = viewState,
                toggleAvailability = ToggleAvailabilityAction(bannerViewModel),
                exitWrapUpTime = ExitWrapUpTimeAction(bannerViewModel, trackingViewModel),
            )

            val networkBanner by viewModel.getNetworkStateFlow()
                .collectAsStateWithLifecycle()

            // The offline banner shows only when there is no availability banner state, so the two
            // never stack; online, or with a banner state, nothing is drawn here.
            if (networkBanner == NetworkState.Offline && viewState == null) {
                NetworkConnectivityBanner(
                    onActionClick = NetworkBannerAction(viewModel),
                )
            }

            // Starts as null and is remembered across recompositions; null is passed to the view
            // model as is.
            var selectedTab by remember { mutableStateOf<Routes?>(null) }
            // It follows the sheet route the view model asks for (the account sheet from an alert).
            LaunchedEffect(viewModel) {
                viewModel.openSheetRoute.collect { selectedTab = it }
            }
            // Content and dismissal are both delegated to the view model with the current
            // `selectedTab`, and the drag handle is hidden.
            NavigableModalBottomSheetHost(
                onDismissRequest = {
                    viewModel.onSheetDismissed(selectedTab)
                },
                content = {
                    viewModel.onSheetContent(selectedTab)
                },
                properties = SheetProperties(
                    isHandleVisible = false,
                )
            )

            // The top bar builds a composable from the view model and this screen and invokes it
            // at once. Scroll-to-top passes the constructor's `tab`, not the tab now selected. The
            // button climbs two navigator parents from the tab navigator; if either is missing,
            // the click does nothing. The drawer always shows `SettingsScreen`.
            ScaffoldNavigator(
                modifier = Modifier.fillMaxWidth(),
                topBar = { HomeTopBarContent(viewModel, this@HomeScreen)() },
                bottomBar = {
                    val navBarViewState by viewModel.getNavBarStateFlow()
                        .collectAsStateWithLifecycle()
                    BottomNavigationBar(
                        navBarViewState = navBarViewState,
                        trackingViewModel = trackingViewModel,
                        onTabSelected = { previous, selected ->
                            viewModel.onTabSelected(previous, selected)
                        },
                        onScrollToTop = {
                            viewModel.onScrollToTop(tab, trackingViewModel)
                        },
                        onToolTipClicked = {
                            viewModel.onToolTipClicked()
                        }
                    )
                },
                onNavigatorsAttached = {
                    val drawerNavigator = LocalDrawerNavigator.currentOrThrow
                    val drawerHostNavigator = LocalNavigator.currentOrThrow
                    LaunchedEffect(drawerNavigator.isOpen()) {
                        // Keyed on `isOpen()`, so this reruns each time the drawer opens or
                        // closes, with this screen and the navigator hosting the drawer.
                        viewModel.onDrawerState(
                            drawerNavigator = drawerNavigator,
                            homeScreen = this@HomeScreen,
                            homeNavigator = drawerHostNavigator,
                        )
                    }
                },
                // The start-a-conversation button opens the start screen over home, on the activity's navigator.
                fab = {
                    val tabNavigator = LocalNavigator.currentOrThrow
                    FilledButton(
                        modifier = Modifier.testTag("start-a-conversation-fab"),
                        onClick = { tabNavigator.parent?.parent?.push(StartWorkspaceConversationScreen()) },
                        content = startWorkspaceConversationButtonIcon,
                    )
                },
                content = currentScreen,
                drawerScreen = SettingsScreen,
                isDrawerOpen = openDrawer,
            )
        } }
    }

    /**
     * Wraps the tabs in an optional tooltip on a bottom bar surface; `onTabSelected` receives the
     * previous and the newly selected section and defaults to doing nothing.
     */
    @Composable
    fun BottomNavigationBar(
        navBarViewState: NavBarViewState,
        trackingViewModel: SectionViewModel,
        onTabSelected: (Section, Section) -> Unit = { _, _ -> },
        onScrollToTop: () -> Unit,
        onToolTipClicked: () -> Unit,
    ) {
        // Merges the tabs' semantics into one node and marks it a traversal group for
        // accessibility.
        BottomBarSurface(
            modifier = Modifier.semantics(mergeDescendants = true) { isTraversalGroup = true },
        ) {
            Tooltip(
                toolTipViewState = navBarViewState.toolTipViewState,
                onToolTipClicked = onToolTipClicked,
            ) {
                HomeNavigationTabs(
                    navBarViewState = navBarViewState,
                    trackingViewModel = trackingViewModel,
                    onTabSelected = onTabSelected,
                    onScrollToTop = onScrollToTop,
                    homeScreen = this@HomeScreen,
                    onToolTipClicked = onToolTipClicked,
                )
            }
        }
    }

    // Without a tooltip to show, the target is composed alone.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Tooltip(
        toolTipViewState: ToolTipViewState?,
        onToolTipClicked: () -> Unit,
        target: @Composable () -> Unit,
    ) {
        // `target()` returns `Unit`, so this both composes the target and leaves the function.
        if (toolTipViewState == null) return target()
        val tooltipState = rememberAnchoredTooltipState(true, true)
        // Title, message and an action button labelled from the view state; the button calls
        // `onToolTipClicked`, and the theme's medium spacing pads the end.
        AnchoredTooltip(
            toolTipViewState.title,
            { Text(text = toolTipViewState.message) },
            {
                TextButton(onClick = onToolTipClicked) {
                    Text(text = toolTipViewState.actionLabel)
                }
            },
            modifier = Modifier.padding(end = AppTheme.dimens.spacing.medium),
            state = tooltipState,
            content = target,
        )
    }

    /**
     * Draws one medium-sized `MenuIcon` per action in list order, each tagged with its action's
     * test tag; an empty list draws nothing.
     */
    @Composable
    internal fun MenuActions(
        actions: List<MenuAction>,
        iconColor: Color = AppTheme.colors.content.primary,
    ) {
        actions.forEach { action ->
            MenuIcon(
                modifier = Modifier
                    .size(AppTheme.dimens.icon.medium)
                    .testTag(action.testTag),
                action = action,
                iconColor = iconColor,
            )
        }
    }

    private val tabScreen: Screen
        @Composable
        get() {
            // "/people" gives the contacts route and "/messaging" the messaging route; null or any
            // other string, for example "/history", falls back to the inbox.
            val route = when (tab) {
                "/people" -> Routes.Contacts()
                "/messaging" -> Routes.Messaging
                else -> Routes.InboxConversation
            }
            // Resolves the route through Voyager's screen registry and remembers the screen.
            return rememberScreen(route)
        }

    /**
     * Matches on the screen's runtime type, the same section per tab as the route mapping above;
     * the public `toSection` overloads delegate to these two extensions.
     */
    private fun Screen.toSection(): Section {
        return when (this) {
            is InboxConversationScreen -> Section.INBOX_OPEN_MAIN
            is HistoryScreen -> Section.HISTORY
            is StartWorkspaceConversationScreen -> Section.DIALER_SCREEN
            is PeopleScreen -> Section.PEOPLE_TAB
            is MessagingScreen -> Section.MESSAGING_TAB
            else -> throw IllegalStateException("Invalid screen: $this")
        }
    }

    /** The section of a tab screen, for the bottom bar and the drawer's tracking. */
    @JvmName("sectionOfScreen")
    fun toSection(screen: Screen): Section = screen.toSection()

    /** The section of a tab route. */
    @JvmName("sectionOfRoute")
    fun toSection(route: Routes): Section = route.toSection()

    private companion object {
        const val ALERT_DURATION = 4000
    }
}
