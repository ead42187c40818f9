/*
 * Drives the token-expiration screen. On launch it can reset navigation to /home, tracks the
 * screen, and then publishes the stored expiration date mapped to view state. Going back stores a
 * new expiration date and tracks the choice before it emits a one-shot back event. The login
 * button tracks the choice and then closes the session. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.garrotia.tokenexpiration

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ClockProvider
import androidx.lifecycle.ViewModel
import unnamed.DateFormatter3
import unnamed.SessionHandle2
import unnamed.SuspendLoader
import unnamed.TokenExpirationViewState
import unnamed.UserAction

class TokenExpirationViewModel(
    private val tokenExpirationDateMapper: DateFormatter3,
    private val expiringTokenUseCase: ClockProvider,
    private val expiringTokenTrackingUseCase: SuspendLoader,
    private val signOutUseCase: SessionHandle2,
    private val router: IRouter,
) : ViewModel() {

    /**
     * The one-slot buffer lets emit return without suspending even with no collector; if a second
     * event arrives before collection, the older one is dropped.
     */
    private val mutableNavigateBackEvents =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val navigateBackEvents: SharedFlow<Unit> = mutableNavigateBackEvents

    private val mutableUiState = MutableStateFlow(TokenExpirationViewState())
    val uiState: StateFlow<TokenExpirationViewState> = mutableUiState

    fun onNavigateBack() {
        viewModelScope.launch {
            // The date is written before sync() so the tracked day count comes from the new date;
            // the back event is emitted only after both calls finish.
            expiringTokenUseCase.delay()
            expiringTokenTrackingUseCase.sync()
            mutableNavigateBackEvents.emit(Unit)
        }
    }

    /**
     * Returns the Job so callers can wait for the tracking and session close to finish.
     */
    fun onGoToLoginButtonClicked(): Job = viewModelScope.launch {
        expiringTokenTrackingUseCase.reset()
        signOutUseCase.close(UserAction("TOKEN_EXPIRED"))
    }

    fun onLaunched(shouldAddToRouter: Boolean): Job = viewModelScope.launch {
        if (shouldAddToRouter) {
            // Skips replaceWith when /home is already current, so the route is not replaced with
            // itself.
            if (router.getCurrentDestination() != "/home") {
                router.replaceWith("/home")
            }
        }
        // Tracking runs before the date read, so uiState keeps its default state until load()
        // returns.
        expiringTokenTrackingUseCase.load()
        val date = expiringTokenUseCase.currentDate()
        mutableUiState.emit(tokenExpirationDateMapper.getDateTimeInfo(date))
    }
}
