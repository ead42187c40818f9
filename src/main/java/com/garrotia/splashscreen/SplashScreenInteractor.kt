/*
 * Routes the splash screen to its next screen once device, session and user data are ready,
 * holding navigation until the splash animation ends or one second passes. Each public entry point
 * picks a SplashEffect and passes it to redirectToNextScreen, which reads the session state and
 * chooses login, permissions, restricted apps, an incoming call invitation, or the screen named by
 * the effect. For a signed user, the user, access token and feature flags are loaded in parallel
 * on the io dispatcher before navigating. Push config, recent contacts, channels and linked
 * numbers are started on the application scope and not awaited. onAnimationEnded and launchScreen
 * meet on an unbuffered channel, so each animation signal releases one navigation.
 */
package com.garrotia.splashscreen

import com.garrotia.entity.SessionState
import com.garrotia.entity.analytics.CallEventKey
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import com.garrotia.repository.AnalyticsMiscGateway
import com.garrotia.repository.config.PusherConfigRepository
import unnamed.ApplicationScope
import unnamed.AuthGateway
import unnamed.CallRepository3
import unnamed.CallServiceController
import unnamed.CallInvitationRepository
import unnamed.ContactLauncher
import unnamed.ContactRepository
import unnamed.CoroutineDispatchers
import unnamed.DeviceGateway
import unnamed.DialerLauncher
import unnamed.IdleScreenLauncher
import unnamed.InitialDataUseCase
import unnamed.LanguageGateway
import unnamed.LocalContactDataSource
import unnamed.Logger
import unnamed.ApiResult
import unnamed.SessionStatus
import unnamed.ShortcutTracker
import unnamed.SplashAnimationListener
import unnamed.SplashLauncher
import unnamed.SplashScreenPresenter
import unnamed.UserRepository
import unnamed.WaitingScreenLauncher
import unnamed.isInboundCall
import unnamed.isRingingState
import unnamed.toThrowable
import java.util.concurrent.CancellationException

class SplashScreenInteractor(
    private val appScope: ApplicationScope,
    private val dispatchers: CoroutineDispatchers,
    private val splashScreenPresenter: SplashScreenPresenter,
    private val userRepository: UserRepository,
    private val contactRepository: ContactRepository,
    private val localContactDataSource: LocalContactDataSource,
    initialDataUseCase: InitialDataUseCase,
    private val languageGateway: LanguageGateway,
    private val analyticsMiscGateway: AnalyticsMiscGateway,
    private val authGateway: AuthGateway,
    private val deviceGateway: DeviceGateway,
    private val pushGateway: CallServiceController,
    private val logger: Logger,
    private val sessionStatus: SessionStatus,
    private val callGateway: CallRepository3,
    private val callInvitationRepository: CallInvitationRepository,
    private val pusherConfigRepository: PusherConfigRepository,
) : SplashAnimationListener,
    SplashLauncher,
    IdleScreenLauncher,
    InitialDataUseCase by initialDataUseCase,
    ContactLauncher,
    WaitingScreenLauncher,
    DialerLauncher,
    ShortcutTracker {

    /**
     * Unbuffered channel: a send in onAnimationEnded suspends until a launchScreen call receives
     * it, pairing one animation end with one navigation.
     */
    private val rendezvousChannel = Channel<Unit>()

    override suspend fun run() {
        redirectToNextScreen(SplashEffect.Settled)
    }

    override suspend fun openIdle() {
        redirectToNextScreen(SplashEffect.Idle)
    }

    override suspend fun openFromContact(contactUriString: String) {
        // A contact URI that yields no phone number sends the user to the waiting screen instead
        // of the dialer, still tagged with the phone book dialing mode.
        val phoneNumber: String? = localContactDataSource.parseContactUri(contactUriString)
        redirectToNextScreen(
            phoneNumber?.let(SplashEffect::Dialer) ?: SplashEffect.Waiting,
            CallEventKey.DialingMode.PHONE_BOOK
        )
    }

    override suspend fun openWaiting() {
        redirectToNextScreen(SplashEffect.Waiting)
    }

    override suspend fun openDialerWithNumber(preselectedPhoneNumber: String, dialMode: CallEventKey.DialingMode?) {
        redirectToNextScreen(SplashEffect.Dialer(preselectedPhoneNumber), dialMode)
    }

    override suspend fun fetchShortcut(shortcutName: String) {
        analyticsMiscGateway.trackShortcutUsed(shortcutName)
    }

    override suspend fun onAnimationEnded() {
        try {
            // Suspends until some launchScreen call receives. If none does, it stays suspended
            // until the caller is cancelled, and that cancellation is logged here.
            rendezvousChannel.send(Unit)
        } catch (t: CancellationException) {
            logger.error("Error while sending event to rendez-vous channel", t)
        }
    }

    private suspend fun redirectToNextScreen(splashEffect: SplashEffect, dialingMode: CallEventKey.DialingMode? = null) {
        // The device fetch is finished before the session state is read.
        deviceGateway.fetch()
        val sessionState = getSessionState()
        // This when has no else branch, so a state that matches none of these cases leads to no
        // navigation.
        when {
            sessionState == SessionState.USER_SIGNED -> {
                redirectToUserSignedScreen(splashEffect, dialingMode)
            }

            sessionState == SessionState.USER_NOT_SIGNED -> {
                launchScreen { splashScreenPresenter.showLogin() }
            }

            // This is checked only after both sign-in states have been ruled out. The setup flag
            // is set inside launchScreen, so it is written after the animation wait and just
            // before the permissions screen opens.
            sessionState.isUnGrantedPermission -> {
                launchScreen {
                    sessionStatus.setSetupScreenShown(true)
                    splashScreenPresenter.showPermissions()
                }
            }

            sessionState == SessionState.RESTRICTED_APPS_ENABLED -> {
                launchScreen {
                    sessionStatus.setSetupScreenShown(true)
                    splashScreenPresenter.showRestrictedApps()
                }
            }
        }
    }

    private suspend fun redirectToUserSignedScreen(
        splashEffect: SplashEffect,
        dialingMode: CallEventKey.DialingMode?
    ) {
        val invitation = callInvitationRepository.fetchInvitation()
        val activeCall = callGateway.getCurrentCall()
        // All four conditions must hold. For example, an outgoing call that is ringing, or a
        // ringing inbound call with no stored invitation, falls through to the normal data load.
        if (activeCall != null && activeCall.isRingingState && activeCall.isInboundCall && invitation != null) {
            launchScreen {
                splashScreenPresenter.showCallInvitation(invitation, activeCall)
            }
        } else {
            fetchInitialData(splashEffect, dialingMode)
        }
    }

    private suspend fun fetchInitialData(splashEffect: SplashEffect, dialingMode: CallEventKey.DialingMode?) {
        // The one-second wait in launchScreen starts only after both refreshes finish. An
        // animation end signalled earlier stays suspended in send until then.
        refreshInitialData()
        refreshSession()
        launchScreen {
            when (splashEffect) {
                is SplashEffect.Dialer -> splashScreenPresenter.showDialer(splashEffect.phoneNumber, dialingMode)
                SplashEffect.Waiting -> splashScreenPresenter.showWaiting()
                SplashEffect.Idle -> splashScreenPresenter.showIdle()
                SplashEffect.Settled -> splashScreenPresenter.showSettled()
            }
        }
    }

    private suspend fun refreshInitialData() {
        // ensureAuthenticated finishes before any parallel task starts. withContext returns only
        // after its async children complete. Jobs launched on appScope belong to another scope, so
        // they do not hold it.
        withContext(dispatchers.io) {
            authGateway.ensureAuthenticated()
            val userDeferred = async {
                getUser().also { result ->
                    if (result is ApiResult.Success) {
                        // The language change runs on the main dispatcher; the rest of this block
                        // stays on io.
                        withContext(dispatchers.main) {
                            updateLanguage(result.value.language)
                        }
                    }
                    if (result is ApiResult.Failure) {
                        logger.logThrowable(result.toThrowable())
                    }
                }
            }

            val authDeferred = async {
                userRepository.getAccessToken(false)
            }

            val configurationDeferred = async {
                getFeatureFlags()
            }

            // Runs on the application scope and may outlive this call. clearSession runs after the
            // config request whether it succeeded or failed.
            appScope.launch(dispatchers.io) {
                val result = pusherConfigRepository.getConfig()
                if (result is ApiResult.Success) {
                    pushGateway.onConfigChanged(result.value.cluster)
                }
                if (result is ApiResult.Failure) {
                    logger.logThrowable(result.toThrowable())
                }
                clearSession()
            }

            appScope.launch(dispatchers.io) {
                val result = contactRepository.initialRecentContactsFetch()
                if (result is ApiResult.Failure) {
                    logger.logThrowable(result.toThrowable())
                }
            }

            // No dispatcher is given, so this runs in appScope's own context.
            appScope.launch {
                getChannels()
            }

            appScope.launch {
                getLinkedPhoneNumbers()
            }

            // Only these three results are awaited. A task that throws makes awaitAll fail, which
            // also cancels the other async tasks in this block.
            awaitAll(userDeferred, authDeferred, configurationDeferred)
        }
    }

    // Waits up to one second for the end of the splash animation, then runs the navigation anyway.
    private suspend fun launchScreen(launchAction: () -> Unit) {
        try {
            // A TimeoutCancellationException is caught by the Exception handler below. For
            // example, if the animation signal arrives 300 ms after this call starts, navigation
            // runs then. If no signal comes, it runs at 1000 ms after the timeout is logged.
            withTimeout(1_000L) {
                rendezvousChannel.receive()
            }
        } catch (e: Exception) {
            logger.error("Error while receiving an event in rendez-vous channel", e)
        }
        // Runs in the caller's context after the wait, whether the wait succeeded or not.
        launchAction()
    }

    private fun updateLanguage(userLanguage: String) {
        // The default language is only checked for null, so no update happens when it is absent.
        // On success, the user's language code and the resulting locale are both stored. A failure
        // is logged, and any other result changes nothing.
        languageGateway.getDefaultLanguage()
            ?.let {
                val result = languageGateway.getLanguageFlow(userLanguage)
                if (result is ApiResult.Success) {
                    languageGateway.setLanguage(userLanguage)
                    languageGateway.setLocale(result.value)
                }
                if (result is ApiResult.Failure) {
                    logger.logThrowable(result.toThrowable())
                }
            }
    }

    companion object
}
