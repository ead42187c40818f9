/*
 * Runs the sign-in form's logic. Password, SSO-code and Google sign-in each end either in a shared
 * post-sign-in sequence or in an error shown through the presenter. After a sign-in succeeds,
 * fresh user info must load. The remaining setup then runs as jobs launched on the app scope, so
 * it is not bound to the caller's coroutine. lastEmail and lastPassword are written by signIn and
 * read by updateSubmitState to gate the submit button. redirectToNext picks the next screen from
 * getSessionState, which checks the language before anything else.
 */
package com.garrotia.signinform

import androidx.credentials.exceptions.GetCredentialUnsupportedException

import com.garrotia.entity.SessionState
import com.garrotia.entity.analytics.LogType
import com.garrotia.signin.form.mapper.SignInError

import kotlinx.coroutines.launch

import unnamed.AnalyticsGateway
import unnamed.AppScope
import unnamed.CallGateway
import unnamed.CoroutineDispatchers
import unnamed.GoogleSignInErrorMapper
import unnamed.InitialDataUseCase
import unnamed.LanguageGateway
import unnamed.LineList
import unnamed.Logger
import unnamed.MonitorGateway
import unnamed.PermissionGateway
import unnamed.PushGateway
import unnamed.PusherConfigRepository
import unnamed.SessionStatus
import unnamed.SignInErrorMapper
import unnamed.SignInFormActions
import unnamed.SignInFormContract
import unnamed.SignInValidator
import unnamed.SsoGateway
import unnamed.UserPermissionsMapper
import unnamed.UserRepository
import unnamed.toErrorLog

/**
 * Delegating to InitialDataUseCase exposes its members through this class. getSessionState is
 * overridden below, so reaching the delegated version there takes an explicit initialDataUseCase
 * call.
 */
internal class SignInFormInteractor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val signInFormPresenter: SignInFormPresenter,
    private val errorMapper: SignInErrorMapper,
    private val signInValidator: SignInValidator,
    private val callGateway: CallGateway,
    private val pushGateway: PushGateway,
    private val monitorGateway: MonitorGateway,
    private val analyticsGateway: AnalyticsGateway,
    private val initialDataUseCase: InitialDataUseCase,
    private val languageGateway: LanguageGateway,
    private val ssoGateway: SsoGateway,
    private val permissionGateway: PermissionGateway,
    private val userPermissionsMapper: UserPermissionsMapper,
    private val pusherConfigRepository: PusherConfigRepository,
    private val logger: Logger,
    private val sessionStatus: SessionStatus,
    private val googleSignInErrorMapper: GoogleSignInErrorMapper
) : SignInFormActions,
    SignInFormContract,
    InitialDataUseCase by initialDataUseCase {

    // Credentials last rejected as invalid; submitting stays disabled until they change.
    private var lastEmail: String = ""
    private var lastPassword: String = ""

    /**
     * Shows loading, then either finishes sign-in, hands off to SSO, or shows a mapped error.
     * Users who need SSO leave through navigateToSso with their credentials and do not run the
     * post-sign-in sequence here.
     */
    override suspend fun signIn(email: String, password: String) {
        signInFormPresenter.showLoading()

        when (val result = userRepository.signIn(email, password)) {
            is LineList.Success -> {
                // A successful sign-in clears the remembered rejection, so any valid input counts
                // as changed for updateSubmitState.
                lastEmail = ""
                lastPassword = ""

                val user = result.value
                if (user.requiresSsoLogin()) {
                    signInFormPresenter.navigateToSso(
                        password = password,
                        email = email
                    )
                } else {
                    onSignInResponseReceived()
                }
            }
            is LineList.Failure -> {
                logger.logError(
                    "signIn()",
                    result.toErrorLog()
                )
                val error = errorMapper.map(result.error)
                if (error == SignInError.INVALID_CREDENTIALS) {
                    lastEmail = email
                    lastPassword = password
                } else {
                    signInFormPresenter.setSubmitButtonEnabled(true)
                }
                signInFormPresenter.showError(error)
            }
        }
    }

    /**
     * Forwards directly to signIn and does no validation of its own.
     */
    override suspend fun submit(email: String, password: String) {
        signIn(email, password)
    }

    /**
     * Unlike signIn, shows no loading state and never touches the submit button on failure.
     */
    override suspend fun signInWithSso(code: String) {
        when (val result = userRepository.signInWithSso(code)) {
            is LineList.Success -> onSignInResponseReceived()
            is LineList.Failure -> {
                logger.logError(
                    "signInWithSso()",
                    result.toErrorLog()
                )
                val error = errorMapper.map(result.error)
                signInFormPresenter.showError(error)
            }
        }
    }

    /**
     * Works in two stages: fetch a credential, then sign in to the backend with it. Each stage has
     * its own error path.
     */
    override suspend fun signInWithGoogle() {
        signInFormPresenter.onGoogleSignInStarted()

        when (val result = ssoGateway.fetchCredentials()) {
            is LineList.Success -> {
                when (val signInResponse = userRepository.signInWithGoogle(result.value)) {
                    is LineList.Success -> onSignInResponseReceived()
                    is LineList.Failure -> {
                        logger.logError(
                            "signInWithGoogle()",
                            signInResponse.toErrorLog()
                        )
                        val error = errorMapper.map(signInResponse.error)
                        signInFormPresenter.showError(error)
                    }
                }
            }
            is LineList.Failure -> {
                // Credential failures use the Google-specific mapper and showGoogleError. Backend
                // failures go through errorMapper and showError.
                signInFormPresenter.showGoogleError(googleSignInErrorMapper.map(result.error))
                if (result.error is GetCredentialUnsupportedException) {
                    monitorGateway.logEvent(null, LogType.ERROR, "GOOGLE SIGN IN | Unsupported")
                }
                // Logs the raw error instead of the toErrorLog form used elsewhere.
                logger.logError("signInWithGoogle()", result.error)
            }
        }
    }

    /**
     * Called only after a backend sign-in succeeds. Fetching and saving the current user must
     * succeed before any setup starts. Permissions are read and mapped here before the background
     * jobs are launched.
     */
    private suspend fun onSignInResponseReceived() {
        when (val userResult = getAndSaveFreshCurrentUserInfo()) {
            is LineList.Success -> {
                val user = userResult.value
                val permissions = userPermissionsMapper.map(permissionGateway.getPermissions())

                // Launched on the app scope with the IO dispatcher and not awaited. This method
                // returns once both jobs are launched, without waiting for their results.
                appScope.launch(dispatchers.io) {
                    fetchNonMandatoryData()
                }

                // Every step in this job depends on feature flags loading. The steps run in this
                // order: the call-device registration job is launched, push is initialized and
                // enabled, the user goes to monitoring, the sign-in goes to analytics, the push
                // token may be updated, and finally the configuration job starts.
                appScope.launch(dispatchers.io) {
                    when (val result = fetchFeatureFlags()) {
                        is LineList.Success -> {
                            val featureFlags = result.value
                            registerTwilio()
                            pushGateway.initialize()
                            pushGateway.enablePush()
                            monitorGateway.setUser(user)
                            analyticsGateway.trackSignIn(
                                user = user,
                                userPermissions = permissions
                            )
                            if (isApolloRegistrationNeeded()) {
                                // A failed push-settings load is only logged.
                                // registerApolloGraphQl still runs afterwards.
                                when(val pushSettingsResult = pusherConfigRepository.load()) {
                                    is LineList.Success -> {
                                        pushGateway.updatePushToken(pushSettingsResult.value.token)
                                    }
                                    is LineList.Failure -> {
                                        logger.logException(pushSettingsResult.toErrorLog())
                                    }
                                }
                            }
                            registerApolloGraphQl()
                        }
                        is LineList.Failure -> {
                            logger.logError(
                                "onSignInResponseReceived::fetchFeatureFlags()",
                                result.toErrorLog()
                            )
                            val error = errorMapper.map(result.error)
                            // Called from a background coroutine, possibly after the form has
                            // already moved on.
                            signInFormPresenter.showError(error)
                        }
                    }
                }
            }
            is LineList.Failure -> {
                logger.logError(
                    "onSignInResponseReceived::getAndSaveFreshCurrentUserInfo()",
                    userResult.toErrorLog()
                )
                val error = errorMapper.map(userResult.error)
                signInFormPresenter.showError(error)
            }
        }
    }

    /**
     * Returns the launched Job. It loads configuration, then language settings, then integer data.
     * A successful value is passed to the presenter as the language id, and any failure is ignored
     * without logging.
     */
    private fun registerApolloGraphQl() = appScope.launch(dispatchers.io) {
        loadAppConfiguration()
        fetchLanguageSettings()
        when (val result = fetchIntegerData()) {
            is LineList.Success -> result.let {
                signInFormPresenter.updateLanguageId(result.value)
            }
            else -> { }
        }

        // The same registration check runs again here, after the configuration has loaded.
        if (isApolloRegistrationNeeded()) {
            startApolloSync()
        }
    }

    /**
     * Returns the launched Job. The call authorization token is fetched first, then the push
     * token. onPushTokensSent is reported only after sendPushTokens returns. A failure at either
     * step is logged and shown, and the later steps are skipped.
     */
    fun registerTwilio() = appScope.launch(dispatchers.io) {
        when (val callTokenResult = getCallAuthorizationToken()) {
            is LineList.Success -> {
                val callAuthorizationToken = callTokenResult.value
                when (val pushTokenResult = pushGateway.getPushToken()) {
                    is LineList.Success -> {
                        sendPushTokens(callAuthorizationToken, pushTokenResult.value)
                        signInFormPresenter.onPushTokensSent()
                    }
                    is LineList.Failure -> {
                        logger.logError(
                            "registerTwilio::getPushToken()",
                            pushTokenResult.toErrorLog()
                        )
                        val error = errorMapper.map(pushTokenResult.error)
                        signInFormPresenter.showError(error)
                    }
                }
            }
            is LineList.Failure -> {
                logger.logError(
                    "registerTwilio::getCallAuthorizationToken()",
                    callTokenResult.toErrorLog()
                )
                val error = errorMapper.map(callTokenResult.error)
                signInFormPresenter.showError(error)
            }
        }
    }

    /**
     * Returns two Jobs that run concurrently on IO. The caller in onSignInResponseReceived
     * discards them.
     */
    fun fetchNonMandatoryData() = listOf(
        appScope.launch(dispatchers.io) {
            fetchMandatoryData()
        },
        appScope.launch(dispatchers.io) {
            fetchNonMandatoryList()
        }
    )

    override fun updateSubmitState(email: String, password: String) {
        val isUserInputValid =
            signInValidator.isEmailValid(email) && signInValidator.isPasswordValid(password)

        val hasDataChanged = lastEmail != email || lastPassword != password

        signInFormPresenter.setSubmitButtonEnabled(isUserInputValid && hasDataChanged)
    }

    /**
     * Returns whatever registerDevice returns, unchanged.
     */
    override suspend fun sendPushTokens(
        callAuthorizationToken: String,
        pushToken: String
    ) = callGateway.registerDevice(callAuthorizationToken, pushToken)

    /**
     * The cases are checked in order, so an unset language wins over missing permissions. Only
     * those first two mark the session as pending. A state that matches no case causes no
     * navigation.
     */
    override suspend fun redirectToNext() {
        val sessionState = getSessionState()
        when {
            sessionState == SessionState.LANGUAGE_UNSET -> {
                sessionStatus.setPending(true)
                signInFormPresenter.navigateToLanguageSelection()
            }
            sessionState.isUnGrantedPermission() -> {
                sessionStatus.setPending(true)
                signInFormPresenter.navigateToPermissions()
            }
            sessionState == SessionState.RESTRICTED_APPS_ENABLED -> {
                signInFormPresenter.navigateToRestrictedApps()
            }
            sessionState == SessionState.USER_SIGNED -> signInFormPresenter.navigateToHome()
        }
    }

    override suspend fun getSessionState(): SessionState {
        val preferredLanguage = languageGateway.getLanguageCode()
        // A null or blank language code yields LANGUAGE_UNSET without consulting the delegate.
        return if (preferredLanguage.isNullOrBlank()) {
            SessionState.LANGUAGE_UNSET
        } else {
            initialDataUseCase.getSessionState()
        }
    }

}
