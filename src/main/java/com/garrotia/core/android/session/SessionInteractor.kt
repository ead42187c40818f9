/*
 * Ends a signed-in session: it records why, stops push and call activity, tries the server
 * sign-out and push-token unregistration, wipes local caches, then sends the user to a SAML logout
 * page or to sign-in. The public signOut drives the sequence: logSignOut, then preparingSignOut,
 * then the private signOut, which finishes with removeCache and an auth method of NONE. One
 * boolean backs several setters from different interfaces, so whichever is called last decides its
 * value. The sign-out reason is stored when sign-out starts and is used once by redirectToSignIn.
 */
package com.garrotia.core.android.session

import com.garrotia.entity.analytics.LogType
import com.garrotia.entity.session.SessionAuthMethod
import com.garrotia.repository.AvailabilityRepository
import com.garrotia.repository.CallRepository
import com.garrotia.service.voice.twilio.token.TwilioTokenRefresherWorker
import unnamed.AccountGateway
import unnamed.AnalyticsGateway
import unnamed.ApiAuthRepository
import unnamed.AppSettings
import unnamed.ShortcutGateway
import unnamed.CallRepository3
import unnamed.CallLogger
import unnamed.CallServiceController
import unnamed.CallTagRepository
import unnamed.CategoryRepository
import unnamed.ContactRepository
import unnamed.ConversationFilterRepository2
import com.garrotia.repository.workspace.ConversationMessagingRepository
import unnamed.FeatureFlagRepository
import unnamed.FunnelMessageStore
import unnamed.Logger
import unnamed.Named
import unnamed.PermissionGateway
import unnamed.PermissionRepository
import unnamed.RecorderControl
import unnamed.ApiResult
import unnamed.SessionController
import unnamed.SessionController2
import unnamed.SessionPresenter2
import unnamed.SessionStateListener
import unnamed.SessionStatus
import unnamed.SignOutPayloadProvider
import unnamed.SignOutReason
import unnamed.TeamRepository2
import unnamed.TokenExpirationGateway
import unnamed.UserRepository
import unnamed.WorkScheduler
import unnamed.getOrNull

/**
 * Both filter repositories have the type ConversationFilterRepository2 and are reset the same way,
 * so only the constructor argument order tells them apart.
 */
class SessionInteractor(
    private val presenter: SessionPresenter2,
    private val userDataSource: UserRepository,
    private val contactRepository: ContactRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val pushGateway: CallServiceController,
    private val callGateway: CallRepository3,
    private val monitorGateway: CallLogger,
    private val accountGateway: AccountGateway,
    private val permissionRepository: PermissionRepository,
    private val sessionRepository: AppSettings,
    private val workManagerGateway: RecorderControl,
    private val analyticsGateway: AnalyticsGateway,
    private val shortcutGateway: ShortcutGateway,
    private val teamRepository: TeamRepository2,
    private val tokenExpirationGateway: TokenExpirationGateway,
    private val logger: Logger,
    private val sessionMapper: SignOutPayloadProvider,
    private val apiAuthRepository: ApiAuthRepository,
    private val callRepository: CallRepository,
    private val tagRepository: CallTagRepository,
    private val mmsFunnelIdRepository: FunnelMessageStore,
    private val availabilityRepository: AvailabilityRepository,
    private val conversationMessagingRepository: ConversationMessagingRepository,
    private val permissionGateway: PermissionGateway,
    private val conversationFilterRepository: ConversationFilterRepository2,
    private val conversationMessagingFilterRepository: ConversationFilterRepository2,
    private val conversationsCategoriesRepository: CategoryRepository,
    private val workScheduler: WorkScheduler,
) : SessionController, SessionController2, SessionStateListener, SessionStatus {

    // Changed only through setSignOutInProgress and the SessionStatus setters.
    private var signOutInProgress = false
    // Set when the public signOut starts and cleared only by redirectToSignIn(). The public
    // signOut redirects through the presenter directly, so the reason stays stored after it
    // returns.
    private var pendingSignOutReason: SignOutReason? = null

    override fun isAuthenticated(): Boolean {
        return apiAuthRepository.isAuthenticated()
    }

    override val isSignOutInProgress: Boolean
        get() = signOutInProgress

    // Each step is awaited in turn. The redirect target is chosen last, from the URL captured at
    // the start.
    override suspend fun signOut(signOutReason: SignOutReason) {
        // Signing out can happen even if it's not possible to execute all the required calls.
        // In such cases, attempt to proceed with the sign out procedure
        pendingSignOutReason = signOutReason
        // Read before removeCache runs apiAuthRepository.clearSession. A non-empty value selects
        // the SAML redirect, and an empty one selects the sign-in redirect with the reason.
        val samlLogoutUrl = apiAuthRepository.getSamlLogoutUrl()
        logSignOut(signOutReason)
        // Push is unsubscribed and paused and any active call is ended before the tokens are
        // requested and the server sign-out route is called.
        preparingSignOut()
        signOut()
        if (samlLogoutUrl.isNotEmpty()) {
            presenter.redirectToSamlLogout(samlLogoutUrl)
        } else {
            presenter.redirectToSignIn(signOutReason)
        }
    }

    // Runs the same full sequence as signOut, including logging and the redirect.
    override suspend fun signOutWithReason(signOutReason: Named) = signOut(signOutReason)

    // Only wipes local data. There is no server call, no redirect, no change to the flag and no
    // reset of the auth method.
    override suspend fun clearSession() = removeCache()

    override val authMethod: SessionAuthMethod
        get() = apiAuthRepository.getAuthMethod()

    // The locked state is the sign-out flag itself.
    override fun isSessionLocked(): Boolean = isSignOutInProgress

    override fun setSignOutInProgress(value: Boolean) {
        signOutInProgress = value
    }

    // These five setters all write the same flag. For example, setSetupScreenShown(false) also
    // clears a sign-out that is in progress.
    override fun setPending(pending: Boolean) = setSignOutInProgress(pending)

    override fun setRedirecting(redirecting: Boolean) = setSignOutInProgress(redirecting)

    override fun setSetupScreenShown(shown: Boolean) = setSignOutInProgress(shown)

    override fun setOnboardingInProgress(inProgress: Boolean) = setSignOutInProgress(inProgress)

    override fun setSessionLocked(locked: Boolean) = setSignOutInProgress(locked)

    // Redirects only when a reason is stored. Clearing it afterwards makes a second call do
    // nothing.
    override suspend fun redirectToSignIn() {
        pendingSignOutReason?.let {
            presenter.redirectToSignIn(it)
        }
        pendingSignOutReason = null
    }

    private suspend fun logSignOut(signOutReason: SignOutReason) {
        // The payload comes from the reason and is logged under "sign_out_reason".
        val tokenPayload = sessionMapper.buildSignOutPayload(signOutReason)

        // The current user is read here, before preparingSignOut clears the account.
        monitorGateway.logTypedEvent(
            user = userDataSource.getCurrentUser(),
            type = LogType.INFO,
            event = "Token Lifetime | Sign out",
            properties = mapOf("sign_out_reason" to tokenPayload),
        )
    }

    private suspend fun preparingSignOut() {
        pushGateway.unsubscribeFromPushChannels()
        pushGateway.pause()
        // Hang-up is attempted only when a current call exists.
        if (callGateway.getCurrentCall() != null) {
            callGateway.hangUpCall()
        }
        accountGateway.clearAccount()
        workManagerGateway.resumeRecording()
        // Cancels the token refresher work by its tag, so it is not scheduled to run after the
        // session ends.
        workScheduler.cancelWorkByTag(TwilioTokenRefresherWorker.WORK_NAME)
        permissionGateway.clearPermissions()
        tokenExpirationGateway.reset()
        shortcutGateway.onAnswer()
        // Passing null removes the user identity from monitoring and analytics.
        monitorGateway.resetUser(null)
        analyticsGateway.identifyUser(null, null)
        pushGateway.stop()
    }

    private suspend fun removeCache() {
        apiAuthRepository.clearSession()

        sessionRepository.syncSettings()
        sessionRepository.setNotificationsEnabled(false)
        userDataSource.clearCache()
        contactRepository.clearCache()
        featureFlagRepository.refreshFeatureFlags()

        // Clear call history & conversations
        callRepository.clearCache()
        conversationMessagingRepository.removeAll()
        teamRepository.clearTeams()

        permissionRepository.markPermissionsRequested(false)

        tagRepository.clearTags()

        mmsFunnelIdRepository.clear()

        availabilityRepository.clearCache()

        conversationFilterRepository.resetAll()
        conversationFilterRepository.resetFilters()

        conversationMessagingFilterRepository.resetAll()
        conversationMessagingFilterRepository.resetFilters()

        conversationsCategoriesRepository.clearCategories()
    }

    // Failures from the token, push and sign-out calls are only logged. Cache removal and the auth
    // method reset are reached whatever those calls return.
    private suspend fun signOut() {
        // Trace: if this returns a Failure, the token becomes null, pushToken stays null,
        // fetchClusters and unregisterPushToken are skipped, and the server sign-out and
        // removeCache still run.
        val callAuthorizationTokenResult = userDataSource.getAccessToken(shouldInvalidateCurrentToken = true)
        if (callAuthorizationTokenResult is ApiResult.Failure) {
            logger.logThrowable(Throwable("callAuthorizationTokenFailed: Error getting auth token because ${callAuthorizationTokenResult.message}"))
        }
        val callAuthorizationToken: String? = callAuthorizationTokenResult.getOrNull()

        var pushToken: String? = null
        if (callAuthorizationToken != null) {
            // The push token is fetched only when an access token was obtained, since
            // unregistering needs both.
            val pushTokenResult = pushGateway.fetchClusters()
            if (pushTokenResult is ApiResult.Failure) {
                logger.logThrowable(Throwable("getPushTokenFailed: Error getting push token because ${pushTokenResult.message}"))
            }
            pushToken = pushTokenResult.getOrNull()
        }

        // Called whether or not either token was obtained, and before the push token is
        // unregistered.
        val logOutResult = userDataSource.signOut()
        if (logOutResult is ApiResult.Failure) {
            logger.logThrowable(Throwable("signOutFailed: Error while calling sign out route because ${logOutResult.message}"))
        }
        // Token values are masked so they never reach the logs
        logger.debug(
            "unRegisterPushToken: callAuthorizationToken = ${if (callAuthorizationToken != null) "<redacted>" else null}" +
                " pushToken = ${if (pushToken != null) "<redacted>" else null}"
        )
        // Unregisters only when both values are non-null.
        if (callAuthorizationToken != null && pushToken != null) {
            callGateway.unregisterPushToken(callAuthorizationToken, pushToken)
        }
        removeCache()
        // Set last, so authMethod reads NONE once the caches have been cleared.
        apiAuthRepository.setAuthMethod(SessionAuthMethod.NONE)
    }

    companion object
}
