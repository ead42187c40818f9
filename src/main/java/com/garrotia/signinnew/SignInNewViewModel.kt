/*
 * Bridges a sign-in presenter and the router to a UI that observes two state flows. On creation
 * the view model attaches itself to the presenter as its view and registers with the router as a
 * navigation listener. The presenter then pushes success and loading states, which are emitted
 * into StateFlows that start as null. Sign-in runs through the use case in viewModelScope, started
 * either by onLoginSuccess or by the unified-auth callback, while the navigation methods open web
 * pages through the router.
 */
package com.garrotia.signinnew

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.R
import com.garrotia.core.android.livedata.LiveDataStatus
import com.garrotia.navigation.IRouter
import com.garrotia.signinform.SignInType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsGateway
import unnamed.NavigationListener
import unnamed.SignInClickedEvent
import unnamed.SignInErrorState
import unnamed.SignInLoadingState
import unnamed.SignInNewView
import unnamed.SignInPresenter
import unnamed.SignInSuccessState
import unnamed.SignInUseCase
import unnamed.UnifiedAuthData
import unnamed.UnifiedAuthListener
import unnamed.WebPageDefaults
import unnamed.WebPageDestination

class SignInNewViewModel(
    private val context: Context,
    private val router: IRouter,
    private val signInUseCase: SignInUseCase,
    private val presenter: SignInPresenter,
    private val analyticsGateway: AnalyticsGateway,
    private val authLoginUrl: String
) : ViewModel(), SignInNewView, NavigationListener, UnifiedAuthListener {

    /**
     * Null until the presenter first reports success, so collectors must handle the empty state.
     */
    private val successState = MutableStateFlow<SignInSuccessState?>(null)
    val successStateFlow: StateFlow<SignInSuccessState?> = successState

    private val loadingState = MutableStateFlow<SignInLoadingState?>(null)
    val loadingStateFlow: StateFlow<SignInLoadingState?> = loadingState

    /**
     * When the view model is cleared, closing is reported to the presenter and the router is told
     * to go back for this listener.
     */
    override fun onCleared() {
        presenter.onCloseClicked()
        router.goBack(this)
    }

    /**
     * Runs after the property initializers above, so both flows exist before the presenter can
     * call a display method.
     */
    init {
        presenter.attachView(this)
        router.registerListener(this)
    }

    fun onLoginSuccess() {
        viewModelScope.launch {
            signInUseCase.signIn()
        }
    }

    fun openLoginWebPage() {
        // The click is tracked before the router navigates.
        analyticsGateway.trackEvent(SignInClickedEvent)
        router.navigate(
            WebPageDestination(
                url = authLoginUrl,
                style = WebPageDefaults.STYLE
            )
        )
    }

    /**
     * The URL here is read from a string resource through the context, not from the injected login
     * URL.
     */
    fun openWebPageFromResource() {
        router.navigate(
            WebPageDestination(
                url = context.getString(R.string.sign_in_web_title),
                style = WebPageDefaults.STYLE
            )
        )
    }

    override fun displaySignInSuccess(state: SignInSuccessState) {
        viewModelScope.launch {
            // StateFlow keeps only the latest value, and emitting a value equal to the current one
            // does not notify collectors again.
            successState.emit(state)
        }
    }

    override fun displayLoading(state: SignInLoadingState) {
        viewModelScope.launch {
            loadingState.emit(state)
        }
    }

    override fun displayError(state: SignInErrorState) {
    }

    override fun onUnifiedLogin(unifiedAuthData: UnifiedAuthData) {
        viewModelScope.launch {
            // In the same coroutine, SSO loading is emitted before the use case runs, so observers
            // see loading first.
            loadingState.emit(SignInLoadingState(LiveDataStatus.LOADING, SignInType.SSO))
            signInUseCase.signInWithUnifiedAuth(unifiedAuthData)
        }
    }

    override fun onSignInEnabledChanged(isSignInEnabled: Boolean) {}
    override fun onCodeChanged(code: String) {}

}
