/*
 * Coordinates the home screen by forwarding each screen event to an injected use case or to the
 * router, and keeps no mutable state of its own. onViewReady runs the startup work one call after
 * another in the order written. Tab selection first records a section visit, then navigates.
 * Because the visit reads router.currentRoute() before navigation, it is logged against the route
 * being left.
 */
package com.garrotia.home

import com.garrotia.entity.analytics.Section
import com.garrotia.navigation.IRouter
import unnamed.CheckMicrophonePermissionUseCase
import unnamed.CheckNotificationsPermissionUseCase
import unnamed.CheckPhonePermissionUseCase
import unnamed.CheckTokenExpirationDateUseCase
import unnamed.ConfigureNpsUseCase
import unnamed.DisplayMessagingTabUseCase
import unnamed.FetchTodoCountUseCase
import unnamed.FetchUnreadConversationCountForBottomBarUseCase
import unnamed.FetchUserAvatarUseCase
import unnamed.IHomeController
import unnamed.OpenSettingsPanelUseCase
import unnamed.PushShortcutsUseCase
import unnamed.R
import unnamed.SessionStatusUseCase
import unnamed.SetupAccountDeviceLanguageUseCase
import unnamed.StartLocalContactSynchronizationUseCase
import unnamed.VerifyApplicationLanguageUseCase
import unnamed.VersionCheckUseCase
import unnamed.VisitSectionUseCase

/**
 * Every dependency comes in through the constructor and is held read-only; these are the
 * controller's only fields.
 */
class HomeController(
    private val fetchUserAvatarUseCase: FetchUserAvatarUseCase,
    private val fetchTodoCountUseCase: FetchTodoCountUseCase,
    private val configureNpsUseCase: ConfigureNpsUseCase,
    private val startLocalContactSynchronizationUseCase: StartLocalContactSynchronizationUseCase,
    private val verifyApplicationLanguageUseCase: VerifyApplicationLanguageUseCase,
    private val setupAccountDeviceLanguageUseCase: SetupAccountDeviceLanguageUseCase,
    private val fetchUnreadConversationCountForBottomBarUseCase: FetchUnreadConversationCountForBottomBarUseCase,
    private val versionCheckUseCase: VersionCheckUseCase,
    private val pushShortcutsUseCase: PushShortcutsUseCase,
    private val checkMicrophonePermissionUseCase: CheckMicrophonePermissionUseCase,
    private val checkPhonePermissionUseCase: CheckPhonePermissionUseCase,
    private val checkNotificationsPermissionUseCase: CheckNotificationsPermissionUseCase,
    private val checkTokenExpirationDateUseCase: CheckTokenExpirationDateUseCase,
    private val sessionStatusUseCase: SessionStatusUseCase,
    private val displayMessagingTabUseCase: DisplayMessagingTabUseCase,
    private val visitSectionUseCase: VisitSectionUseCase,
    private val openSettingsPanelUseCase: OpenSettingsPanelUseCase,
    private val router: IRouter
) : IHomeController {

    /**
     * Each step starts only after the previous call returns, so an exception thrown by one step
     * skips every step after it. The unread count fetched here can be fetched again later through
     * fetchUnreadConversationCount.
     */
    override suspend fun onViewReady() {
        displayMessagingTabUseCase.execute()
        fetchUserAvatarUseCase.execute()
        fetchTodoCountUseCase.execute()
        fetchUnreadConversationCountForBottomBarUseCase.execute()
        configureNpsUseCase.execute()
        verifyApplicationLanguageUseCase.execute()
        startLocalContactSynchronizationUseCase.execute()
        // Calls start() on the same use case whose check() is called from checkAppVersion.
        versionCheckUseCase.start()
        pushShortcutsUseCase.execute()
        checkMicrophonePermissionUseCase.checkMicrophonePermission()
        checkPhonePermissionUseCase.checkPhonePermission()
        checkNotificationsPermissionUseCase.checkNotificationsPermission()
        checkTokenExpirationDateUseCase.execute()
        // Passes false as the final startup step; what the flag means is decided inside
        // SessionStatusUseCase.
        sessionStatusUseCase.update(false)
    }

    override suspend fun openSettingsPanel() {
        openSettingsPanelUseCase.execute()
    }

    /**
     * Runs the same unread-count use case that onViewReady calls, so the count can be fetched
     * again at any time after startup.
     */
    override suspend fun fetchUnreadConversationCount() {
        fetchUnreadConversationCountForBottomBarUseCase.execute()
    }

    override suspend fun setupAccountLanguage() {
        setupAccountDeviceLanguageUseCase.execute()
    }

    override suspend fun checkAppVersion() {
        versionCheckUseCase.check()
    }

    override suspend fun openAccountInformation() {
        router.navigate("/account-information")
    }

    /**
     * Only records a SETTINGS visit against the current route and does not navigate.
     * openSettingsPanel is a separate path through its own use case.
     */
    override fun openSettings() {
        visitSectionUseCase.execute(Section.SETTINGS, router.currentRoute())
    }

    /**
     * Example: selecting R.id.nav_history while on /home logs CALL_HISTORY with the route at that
     * moment, then navigates to /history. peopleTabSelected is read only for the people tab, where
     * it is passed as a route parameter.
     */
    override suspend fun onTabSelected(id: Int, peopleTabSelected: Int) {
        visitTabSection(id)
        // Any id matched by no branch falls back to /home.
        when (id) {
            R.id.nav_todolist -> router.navigate("/todo")
            R.id.nav_history -> router.navigate("/history")
            R.id.nav_dialer_from_bottom_bar -> router.navigate("/dialer")
            R.id.nav_messaging -> router.navigate("/messaging")
            R.id.nav_people -> {
                router.navigate(
                    path = "/people",
                    params = mapOf(
                        "EXTRA_PEOPLE_TAB_SELECTED" to peopleTabSelected
                    )
                )
            }
            else -> router.navigate("/home")
        }
    }

    /**
     * Maps the five known tab ids to sections. Any other id records nothing, while onTabSelected
     * still navigates to /home for it.
     */
    fun visitTabSection(id: Int) {
        when (id) {
            R.id.nav_todolist -> visitSectionUseCase.execute(Section.TODO_LIST, router.currentRoute())
            R.id.nav_history -> visitSectionUseCase.execute(Section.CALL_HISTORY, router.currentRoute())
            R.id.nav_dialer_from_bottom_bar -> visitSectionUseCase.execute(Section.DIALER_SCREEN, router.currentRoute())
            R.id.nav_messaging -> visitSectionUseCase.execute(Section.MESSAGING_TAB, router.currentRoute())
            R.id.nav_people -> visitSectionUseCase.execute(Section.PEOPLE_TAB, router.currentRoute())
        }
    }
}
