package com.garrotia.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.navigation.drawer.DrawerNavigator
import com.garrotia.design.compose.navigation.sheet.LocalSheetNavigator
import com.garrotia.entity.RationalePermission
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.garrotia.entity.AvailabilityPreference.Companion.isAlwaysOpened
import com.garrotia.navigation.IRouter
import com.garrotia.service.InstallAppUpdateView
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityItem
import unnamed.AvailabilityViewState
import unnamed.AvatarData
import unnamed.NavBarViewState
import unnamed.initials
import unnamed.LineChangeListener
import unnamed.NetworkState
import unnamed.ScrollableList
import unnamed.SectionViewModel
import unnamed.UpdateListener

/**
 * The home shell: the network banner's state, the bottom bar (unread badge, messaging tab and its
 * tooltip), the selected tab, the drawer, the sheet over home, and the screens home stacks on top
 * of itself (the version gate). As a router delegate it follows the user's availability for the avatar's badge.
 */
class HomeViewModel(
    private val homeMapper: HomeMapper,
    private val homeInteractor: HomeInteractor,
    private val router: IRouter,
    private val inAppUpdateService: UpdateListener,
) : ViewModel(), AvailabilityEventListener, LineChangeListener, InstallAppUpdateView {

    private val networkState = MutableStateFlow<NetworkState>(NetworkState.Online)

    private val navBarState = MutableStateFlow(NavBarViewState())

    private val selectedSection = MutableStateFlow(Section.INBOX_OPEN_MAIN)

    private val sheetRoute = MutableStateFlow<Routes?>(null)

    /** The route of the sheet shown over home, null while none is. */
    val openSheetRoute: StateFlow<Routes?> = sheetRoute

    private val navigationChannel = Channel<Routes>(Channel.BUFFERED)

    /**
     * The routes wait in the channel until a collector comes; each is then shared with the
     * collectors there are.
     */
    val navigationRoutes: SharedFlow<Routes> =
        navigationChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    private val rationalePermission = MutableSharedFlow<RationalePermission>(extraBufferCapacity = 1)

    /** A permission calls need that is still missing, at each check: home shows its rationale. */
    val rationalePermissions: SharedFlow<RationalePermission> = rationalePermission

    private val bottomSheetRoute = MutableSharedFlow<Routes>(extraBufferCapacity = 1)

    /** The sheets home opens over itself. */
    val bottomSheetRoutes: SharedFlow<Routes> = bottomSheetRoute

    private var networkMonitoring: Job? = null

    private val avatarState = MutableStateFlow<AvatarData?>(null)

    /** The signed-in user's picture or initials, shown in the top bar; null until loaded. */
    val avatarStateFlow: StateFlow<AvatarData?> = avatarState

    private val availabilityState = MutableStateFlow<AvailabilityViewState?>(null)

    /** Whether the signed-in user is available, for the top bar avatar's badge; null until loaded. */
    val availabilityEvents: StateFlow<AvailabilityViewState?> = availabilityState

    private val eventChannel = Channel<HomeEvent>(Channel.BUFFERED)

    /** What home reports as an alert, each event once, kept until collected. */
    val events: Flow<HomeEvent> = eventChannel.receiveAsFlow()

    init {
        router.addDelegate(this)
    }

    override fun onCleared() = router.removeDelegate(this)

    override fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem) {
        availabilityState.value = AvailabilityViewState(availabilityItem.availability.isAvailable)
    }

    fun getNetworkStateFlow(): StateFlow<NetworkState> = networkState

    fun getNavBarStateFlow(): StateFlow<NavBarViewState> = navBarState

    fun start() {
        refreshNetworkState()
        viewModelScope.launch {
            val user = homeInteractor.currentUser() ?: return@launch
            avatarState.value = AvatarData(url = user.pictureUrl, initials = user.initials())
            availabilityState.value = AvailabilityViewState(user.availabilityPreference.isAlwaysOpened())
        }
        viewModelScope.launch { homeInteractor.configureNps() }
        homeInteractor.startLocalContactSynchronization()
        viewModelScope.launch {
            val version = homeInteractor.checkVersion() ?: return@launch
            homeMapper.mapVersionRoute(version, homeInteractor.appVersion(), homeInteractor.osVersion())
                ?.let { navigationChannel.send(it) }
        }
        viewModelScope.launch {
            if (homeInteractor.isMessagingEnabled()) {
                navBarState.update { it.copy(hasMessagingTab = true, messagingToolTip = homeInteractor.messagingToolTip()) }
            }
        }
        viewModelScope.launch {
            homeInteractor.unreadConversationsCount().collect { count ->
                navBarState.update { it.copy(inboxBadgeCount = count) }
            }
        }
        homeInteractor.pushShortcuts()
        viewModelScope.launch { homeInteractor.checkTokenExpiration() }
        homeInteractor.releaseSession()
    }

    /**
     * Pushes every route home asks for onto the given navigator, until the caller's scope ends.
     */
    suspend fun handleNavigation(navigator: Navigator) {
        navigationRoutes.collect { route -> navigator.push(ScreenRegistry.get(route)) }
    }

    fun onNetworkBannerClicked() = refreshNetworkState()

    /** The first missing permission, if any, asks for its rationale sheet. */
    fun checkPermissions() {
        viewModelScope.launch {
            homeInteractor.missingPermissions().firstOrNull()?.let { rationalePermission.emit(it) }
        }
    }

    /** The network banner follows each change of the connection until monitoring stops. */
    fun startNetworkMonitoring() {
        networkMonitoring?.cancel()
        networkMonitoring = viewModelScope.launch {
            homeInteractor.networkAvailability().collect { networkState.value = homeMapper.mapNetworkState(it) }
        }
    }

    fun stopNetworkMonitoring() {
        networkMonitoring?.cancel()
        networkMonitoring = null
    }

    /**
     * Shows the sheet of the given route over home; null shows none.
     */
    @Composable
    fun onSheetContent(route: Routes?) {
        val sheetNavigator = LocalSheetNavigator.current ?: return
        LaunchedEffect(route) {
            if (route == null) return@LaunchedEffect
            sheetRoute.value = route
            sheetNavigator.show(ScreenRegistry.get(route))
        }
    }

    fun onSheetDismissed(route: Routes?) {
        sheetRoute.compareAndSet(route, null)
    }

    fun onTabSelected(newSection: Section, currentSection: Section) {
        selectedSection.value = newSection
        homeInteractor.trackSectionChanged(newSection, currentSection)
    }

    fun onScrollToTop(tab: String?, trackingViewModel: SectionViewModel) = onScrollToTop()

    /** The tooltip's button closes it for the rest of this home. */
    fun onToolTipClicked() {
        navBarState.update { it.copy(toolTipViewState = null, messagingToolTip = null) }
    }

    /** Closing the messaging tab's tooltip without following it hides it the same way. */
    fun onMessagingTooltipDismissed() = onToolTipClicked()

    /** The list of the tab in front (the newest list registered with the router) scrolls back to its top. */
    fun onScrollToTop() {
        router.withDelegate(ScrollableList::scrollListToTop)
    }

    /** The transfer-to-carrier education sheet was closed by dismissing it: reported as its close. */
    fun onTransferToCarrierEducationDismissed() = homeInteractor.trackTransferToCarrierEducationClosed()

    /** Reports the move from the given section to the settings drawer. */
    fun trackSettingsSectionVisit(section: Section) = homeInteractor.trackSectionChanged(Section.SETTINGS, section)

    /**
     * Follows the drawer; each time it opens, the move from the tab in front to the settings is
     * reported.
     */
    fun onDrawerState(drawerNavigator: DrawerNavigator, homeScreen: Screen, homeNavigator: Navigator) {
        if (drawerNavigator.isOpen()) {
            homeInteractor.trackSectionChanged(Section.SETTINGS, sectionOf(homeNavigator.lastItem, homeScreen))
        }
    }

    /**
     * The section of the tab screen in front, found by the screen class each tab route registers;
     * home itself or any other screen counts as the selected tab.
     */
    private fun sectionOf(screen: Screen, homeScreen: Screen): Section {
        if (screen == homeScreen) return selectedSection.value
        return TAB_SECTIONS.firstOrNull { (route, _) -> ScreenRegistry.get(route)::class == screen::class }?.second
            ?: selectedSection.value
    }

    private fun refreshNetworkState() {
        networkState.value = homeMapper.mapNetworkState(homeInteractor.isNetworkAvailable())
    }

    private companion object {
        val TAB_SECTIONS = listOf(
            Routes.InboxConversation to Section.INBOX_OPEN_MAIN,
            Routes.History to Section.HISTORY,
            Routes.Contacts() to Section.PEOPLE_TAB,
            Routes.Messaging to Section.MESSAGING_TAB,
        )
    }

    /** The router hands over the label of a line added to or removed from the user. */
    override fun onLineUpdated(lineId: LineId, message: String) {
        eventChannel.trySend(HomeEvent.LineAddedEvent(message))
    }

    override fun onLineDeleted(lineId: LineId, message: String) {
        eventChannel.trySend(HomeEvent.LineRemovedEvent(message))
    }

    /** The in-app update service downloaded an update: home offers to install it. */
    override fun showViewToInstallAppUpdate() {
        eventChannel.trySend(HomeEvent.AppUpdateEvent)
    }

    /** The update alert's action installs the downloaded update. */
    fun onInstallUpdate() = inAppUpdateService.onUpdateDownloaded()

    /** Opens the account sheet over home, as the drawer's profile does. */
    fun navigateToAccount() {
        sheetRoute.value = Routes.BottomSheet.Account
    }

    /** Nothing in the code keeps the language alert's dismissal; the alert is never shown (no language check sends it). */
    fun onAvailableLanguageFeedbackDismissed() = Unit
}
