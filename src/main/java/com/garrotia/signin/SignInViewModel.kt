/*
 * Holds the sign-in screen's state and turns presenter and router callbacks into flows the UI
 * collects. Success and loading are kept as nullable StateFlows that start at null, while errors
 * are one-shot events on a SharedFlow. Construction binds this object to the presenter and
 * registers it as a router delegate, and onCleared undoes both. Button clicks open browser tabs
 * through the router, and SSO or SAML data received from intents or callbacks is passed to the use
 * cases inside viewModelScope.
 */
package com.garrotia.signin

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.LiveDataStatus
import com.garrotia.navigation.IRouter
import com.garrotia.signin.form.SignInType
import com.garrotia.signin.form.mapper.SignInError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallNotificationDisplay
import androidx.lifecycle.ViewModel
import unnamed.ColorRes
import unnamed.CustomTabsConfig
import unnamed.OnSamlSignInCodeReceivedUseCase
import unnamed.R
import unnamed.SessionViewDelegate
import unnamed.SignInErrorMapper
import unnamed.SignInErrorState
import unnamed.SignInFormSuccessState
import unnamed.SignInLoadingState
import unnamed.SignInPresenter
import unnamed.SignInUseCase
import unnamed.StateHandler
import unnamed.UnifiedAuthCallbacks
import unnamed.UnifiedAuthData

class SignInViewModel(
    private val context: Context,
    private val authLoginUrl: String,
    private val router: IRouter,
    private val signInUseCase: SignInUseCase,
    private val presenter: SignInPresenter,
    private val errorMapper: SignInErrorMapper,
    private val notificationView: CallNotificationDisplay,
    private val onSamlSignInCodeReceivedUseCase: OnSamlSignInCodeReceivedUseCase
) : ViewModel(), StateHandler, SessionViewDelegate, UnifiedAuthCallbacks {
    /**
     * Starts at null, so collectors see no state until the presenter reports one; a StateFlow
     * skips a value equal to the current one, so repeating an identical state does not notify
     * collectors again.
     */
    private val _signInState = MutableStateFlow<SignInFormSuccessState?>(null)
    val signInState: StateFlow<SignInFormSuccessState?> = _signInState
    private val _loadingState = MutableStateFlow<SignInLoadingState?>(null)
    val loadingState: StateFlow<SignInLoadingState?> = _loadingState

    // One-shot error events; the oldest pending one is dropped when the buffer is full
    private val _signInErrors = MutableSharedFlow<SignInErrorState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With no replay, an error emitted while nothing is collecting is lost rather than shown
     * later; because DROP_OLDEST is set, emit never suspends.
     */
    val signInErrors: SharedFlow<SignInErrorState> = _signInErrors

    /**
     * Registering here means presenter and router callbacks can arrive as soon as the object
     * exists, and they stop only in onCleared.
     */
    init {
        presenter.bind(this)
        router.addDelegate(this)
    }

    override fun onCleared() {
        presenter.unbind()
        router.removeDelegate(this)
    }

    override fun displaySignInSuccess(state: SignInFormSuccessState) {
        viewModelScope.launch {
            _signInState.emit(state)
        }
    }

    override fun displaySignInError(state: SignInErrorState) {
        viewModelScope.launch {
            _signInErrors.emit(state)
        }
    }

    override fun displayLoading(state: SignInLoadingState) {
        viewModelScope.launch {
            _loadingState.emit(state)
        }
    }

    fun onLoginSuccess() {
        viewModelScope.launch {
            signInUseCase.onLoginSuccess()
        }
    }

    fun onStartTrialButtonClicked() {
        val url = context.getString(R.string.sign_in_start_trial_button_url)
        router.openExternalApp(
            CustomTabsConfig(
                url = url,
                color = ColorRes.primary
            ),
            onError = ::emitNoBrowserError
        )
    }

    /**
     * The router call does not wait for the launched use-case work, so the browser can open before
     * the cache has been written.
     */
    fun onSignInButtonClicked() {
        viewModelScope.launch {
            signInUseCase.onSignInManually()
            signInUseCase.saveDefaultValuesInLocalCache()
        }
        // The scope is joined with "&", so authLoginUrl is expected to already carry a query
        // string; with "a?b=1" the tab opens "a?b=1&scope=…".
        router.openExternalApp(
            CustomTabsConfig(
                url = "$authLoginUrl&$AUTH_OAUTH_SCOPE",
                color = ColorRes.primary
            ),
            onError = ::emitNoBrowserError
        )
    }

    /**
     * Passed as onError to both browser launches, so a failed launch ends up as a no-browser error
     * event on signInErrors.
     */
    private fun emitNoBrowserError() {
        viewModelScope.launch {
            _signInErrors.emit(
                SignInErrorState(
                    status = LiveDataStatus.ERROR,
                    errorRes = R.string.sign_in_no_browser_error
                )
            )
        }
    }

    override fun onUnifiedLogin(unifiedAuthData: UnifiedAuthData) {
        viewModelScope.launch {
            // Emitted before the use case runs, so the UI shows SSO loading while the authorised
            // data is being processed.
            _loadingState.emit(
                SignInLoadingState(
                    status = LiveDataStatus.LOADING,
                    actionType = SignInType.SSO
                )
            )
            signInUseCase.onAuthorisedDataReceived(unifiedAuthData)
        }
    }

    override fun onEmptyToken() {
        viewModelScope.launch {
            _signInErrors.emit(
                SignInErrorState(
                    status = LiveDataStatus.ERROR,
                    errorRes = R.string.connection_error_message
                )
            )
        }
    }

    fun onNewIntent(data: String) = viewModelScope.launch {
        onSamlSignInCodeReceivedUseCase(data)
    }

    /**
     * A null deepLinkData skips the use case, and the returned Job then completes without doing
     * anything.
     */
    fun onActivityCreated(deepLinkData: String?) = viewModelScope.launch {
        deepLinkData?.run { onSamlSignInCodeReceivedUseCase(this) }
    }

    /**
     * true maps to REFRESH_TOKEN_EXPIRED and false to INVALID_TOKEN, and the mapper turns that
     * into the string resource shown.
     */
    override fun onLogoutForced(isRefreshTokenExpired: Boolean) {
        val signInError = if (isRefreshTokenExpired) {
            SignInError.REFRESH_TOKEN_EXPIRED
        } else {
            SignInError.INVALID_TOKEN
        }
        val errorRes = errorMapper.toErrorCode(signInError)
        val state = SignInErrorState(
            status = LiveDataStatus.ERROR,
            errorRes = errorRes
        )
        viewModelScope.launch {
            _signInErrors.emit(state)
            // Notifications are cleared only for an expired refresh token, and only after the
            // error has been emitted.
            if (isRefreshTokenExpired) {
                notificationView.clearAllNotifications()
            }
        }
    }

    companion object {
        private const val AUTH_OAUTH_SCOPE =
            "scope=refresh_token,id_token,expires_in,refresh_token_expiration_date,auth_strategy"
    }
}
