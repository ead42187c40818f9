/*
 * Runs the sign-in flow from saved auth data to the next screen. signInWithUnifiedLogin stores the
 * auth data and calls onSignInResponseReceived, which on the IO dispatcher fetches the user, then
 * the feature flags, and only then starts call registration, monitoring, analytics, push config
 * and the GraphQL session. Several steps are launched as jobs on appScope and not awaited, so they
 * keep running after the suspending caller returns. A failure at the user or flag stage ends the
 * chain with a presenter error. redirectToNext later chooses the screen from the session state.
 */
package com.garrotia.signin.form

import androidx.work.ExistingPeriodicWorkPolicy
import com.garrotia.entity.SessionState
import com.garrotia.entity.analytics.LogType
import com.garrotia.service.voice.twilio.token.TwilioTokenRefresherWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.AppScope
import unnamed.CallGateway
import unnamed.DispatchersProvider
import unnamed.InitialDataUseCase
import unnamed.LanguageGateway
import unnamed.Logger
import unnamed.MonitorGateway
import unnamed.PermissionGateway
import unnamed.CallServiceController
import unnamed.PushRegistrationUseCase
import com.garrotia.repository.config.PusherConfigRepository
import unnamed.SessionStatus
import unnamed.SignInErrorMapper
import unnamed.SignInFormPresenter
import unnamed.SignInFormUseCase
import unnamed.SignInShownEvent
import unnamed.SignInUseCase
import unnamed.Tag
import unnamed.UnifiedAuthData
import unnamed.UserPermissionsMapper
import unnamed.UserRepository
import unnamed.WorkScheduler
import unnamed.toFailureException

/**
 * Calls without a receiver, such as getUser or getFeatureFlags, resolve to members of the
 * implemented interfaces, and any InitialDataUseCase member not overridden here is forwarded to
 * initialDataUseCase.
 */
class SignInFormInteractor(
    private val appScope: AppScope,
    private val dispatchers: DispatchersProvider,
    private val userRepository: UserRepository,
    private val signInFormPresenter: SignInFormPresenter,
    private val errorMapper: SignInErrorMapper,
    private val callGateway: CallGateway,
    private val pushGateway: CallServiceController,
    private val monitorGateway: MonitorGateway,
    private val analyticsGateway: AnalyticsGateway,
    private val initialDataUseCase: InitialDataUseCase,
    private val languageGateway: LanguageGateway,
    private val permissionGateway: PermissionGateway,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val pusherConfigRepository: PusherConfigRepository,
    private val logger: Logger,
    private val sessionStatus: SessionStatus,
    private val workScheduler: WorkScheduler,
) : SignInFormUseCase,
    SignInUseCase,
    PushRegistrationUseCase,
    InitialDataUseCase by initialDataUseCase {

    /**
     * Both loads run side by side on appScope. Their results are dropped, and the returned jobs
     * are only handles the caller may join or cancel.
     */
    fun fetchNonMandatoryData(): List<Job> = listOf(
        appScope.launch(dispatchers.io) { getChannels() },
        appScope.launch(dispatchers.io) { getLinkedPhoneNumbers() },
    )

    override suspend fun onAuthorisedDataReceived(unifiedAuthData: UnifiedAuthData) = signInWithUnifiedLogin(unifiedAuthData)

    override suspend fun onSignInManually() = logSignInAttempt()

    override suspend fun onLoginSuccess() = redirectToNext()

    /**
     * The presenter hears of the start before any I/O, and the auth data is saved before the user
     * is fetched in onSignInResponseReceived.
     */
    override suspend fun signInWithUnifiedLogin(unifiedAuthData: UnifiedAuthData) {
        signInFormPresenter.onSignInStarted()
        userRepository.saveUnifiedAuthData(unifiedAuthData)
        onSignInResponseReceived()
    }

    suspend fun onSignInResponseReceived() {
        // The whole chain runs on IO, and it switches to main only to show errors.
        withContext(dispatchers.io) {
            when (val userInfoResponse = getUser()) {
                is ApiResult.Success -> {
                    // Line info is read only after the user loads, and it is used later by
                    // identifyUser.
                    val lineInfo =
                        userPermissionsMapper.map(permissionGateway.getLineInfo())
                    // This starts whatever the feature-flag result turns out to be, and it is not
                    // awaited.
                    fetchNonMandatoryData()

                    when (val featureFlags = getFeatureFlags()) {
                        is ApiResult.Error -> {
                            logger.error(
                                msg = "onSignInResponseReceived::fetchFeatureFlags()",
                                throwable = featureFlags.toFailureException()
                            )
                            // The presenter is updated on the main dispatcher.
                            withContext(dispatchers.main) {
                                signInFormPresenter.showSignInError(errorMapper.toSignInError(featureFlags.error))
                            }
                        }
                        is ApiResult.Success -> {
                            // This is launched and not awaited. The launched job reports
                            // completion or an error to the presenter itself, so the steps below
                            // run alongside it.
                            registerTwilio()
                            // The push controller is stopped before any new cluster is applied
                            // below.
                            pushGateway.stop()
                            monitorGateway.resetUser(userInfoResponse.value)
                            analyticsGateway.identifyUser(userInfoResponse.value, lineInfo)

                            // A failed push config is only logged, and sign-in carries on without
                            // a cluster change.
                            when (val pusherConfig = pusherConfigRepository.getConfig()) {
                                is ApiResult.Success -> {
                                    pushGateway.onConfigChanged(pusherConfig.value.cluster)
                                }
                                is ApiResult.Error -> {
                                    logger.logThrowable(pusherConfig.toFailureException())
                                }
                            }

                            // The GraphQL session work is launched in the background, so this
                            // method returns without waiting for it.
                            registerApolloGraphQl()
                        }
                    }
                }
                is ApiResult.Error -> {
                    logger.error(
                        msg = "onSignInResponseReceived::getAndSaveFreshCurrentUserInfo()",
                        throwable = userInfoResponse.toFailureException()
                    )
                    withContext(dispatchers.main) {
                        signInFormPresenter.showSignInError(errorMapper.toSignInError(userInfoResponse.error))
                    }
                }
            }
        }
    }

    /**
     * Inside one coroutine, refreshSession completes before clearSession starts.
     */
    private fun registerApolloGraphQl(): Job = appScope.launch(dispatchers.io) {
        refreshSession()
        clearSession()
    }

    /**
     * The chain is access token, then clusters, then push registration and periodic token refresh.
     * Each error is logged and mapped to a sign-in error at the stage where it occurs.
     */
    fun registerTwilio(): Job = appScope.launch(dispatchers.io) {
        when (val callAuthorizationToken = getAccessToken()) {
            is ApiResult.Success -> {
                when (val pushToken = pushGateway.fetchClusters()) {
                    is ApiResult.Success -> {
                        // A null value skips registration and the worker, but onSignInComplete is
                        // still called below.
                        pushToken.value?.let {
                            registerPushToken(
                                callAuthorizationToken = callAuthorizationToken.value,
                                pushToken = it
                            )
                            // With KEEP, any periodic work already scheduled under this name is
                            // left as it is, so a repeated sign-in does not restart its schedule.
                            workScheduler.enqueueUniquePeriodicWork(
                                TwilioTokenRefresherWorker.WORK_NAME,
                                ExistingPeriodicWorkPolicy.KEEP,
                                TwilioTokenRefresherWorker.periodicRequest()
                            )
                        }
                        signInFormPresenter.onSignInComplete()
                    }
                    is ApiResult.Error -> {
                        logger.error(
                            msg = "registerTwilio::getPushToken()",
                            throwable = pushToken.toFailureException()
                        )
                        signInFormPresenter.showSignInError(errorMapper.toSignInError(pushToken.error))
                    }
                }
            }
            is ApiResult.Error -> {
                logger.error(
                    msg = "registerTwilio::getCallAuthorizationToken()",
                    throwable = callAuthorizationToken.toFailureException()
                )
                signInFormPresenter.showSignInError(errorMapper.toSignInError(callAuthorizationToken.error))
            }
        }
    }

    /**
     * The attempt is logged with no user attached, because no user has been loaded at this point.
     */
    override suspend fun logSignInAttempt() {
        monitorGateway.logTypedEvent(
            user = null,
            type = LogType.INFO,
            event = "SignIn | Attempt",
            properties = mapOf("source" to "unified_login")
        )
    }

    /**
     * Nothing is cached here; the override exists only to satisfy the interface.
     */
    override suspend fun saveDefaultValuesInLocalCache() = Unit

    override suspend fun trackSignInViewed() {
        analyticsGateway.trackAvailabilityEvent(SignInShownEvent)
    }

    override suspend fun getChannels(): ApiResult<List<Tag>> {
        return initialDataUseCase.getChannels()
    }

    override suspend fun registerPushToken(callAuthorizationToken: String, pushToken: String) {
        callGateway.registerPushToken(callAuthorizationToken, pushToken)
    }

    /**
     * The first matching branch wins. Only the language and permission cases mark the session as
     * redirecting. A state that matches no branch shows nothing.
     */
    override suspend fun redirectToNext() {
        val sessionStatus = getSessionState()
        when {
            sessionStatus == SessionState.LANGUAGE_UNSET -> {
                this.sessionStatus.setRedirecting(true)
                signInFormPresenter.showLanguageSelection()
            }
            // This is reached only when a language is set, because LANGUAGE_UNSET is matched
            // above.
            sessionStatus.isUnGrantedPermission -> {
                this.sessionStatus.setRedirecting(true)
                signInFormPresenter.showPermissionsRequest()
            }
            sessionStatus == SessionState.RESTRICTED_APPS_ENABLED -> signInFormPresenter.showRestrictedAppsWarning()
            sessionStatus == SessionState.USER_SIGNED -> signInFormPresenter.showHome()
        }
    }

    /**
     * A null, empty or whitespace-only default language, such as " ", gives LANGUAGE_UNSET without
     * asking initialDataUseCase. Any other value returns the delegate's state.
     */
    override suspend fun getSessionState(): SessionState {
        val defaultLanguage = languageGateway.getDefaultLanguage()
        return if (defaultLanguage.isNullOrBlank()) {
            SessionState.LANGUAGE_UNSET
        } else {
            initialDataUseCase.getSessionState()
        }
    }
}
