/*
 * Drives the onboarding language step: it exposes the current language and, on continue, saves
 * that language's locale and picks the next screen from the returned session state. The
 * continue-in-progress flag is raised before the save and lowered after the routing step,
 * including when there is no language. Permission and restriction screens are emitted on the
 * routes flow, while a signed user is sent home through the router.
 */
package com.garrotia.onboarding.language

import com.garrotia.entity.SessionState
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import unnamed.ConversationResult
import unnamed.ChatDataSource
import androidx.lifecycle.ViewModel
import unnamed.SetupLanguageUseCase
import unnamed.stateFlow

class OnboardingLanguageViewModel(
    private val fetchAvailableLanguagesUseCase: ChatDataSource,
    private val setupAccountLanguageUseCase: SetupLanguageUseCase,
    private val router: IRouter,
) : ViewModel() {

    /**
     * Starts as null until getCurrentLanguage emits, so a click before then skips the save and
     * routing.
     */
    val language: StateFlow<ConversationResult?> = stateFlow(initialValue = null) {
        emit(fetchAvailableLanguagesUseCase.getCurrentLanguage())
    }
    private val mutableContinueInProgress = MutableStateFlow(false)
    val continueInProgress: StateFlow<Boolean> = mutableContinueInProgress

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends; a slow collector sees only
     * the newest pending route.
     */
    private val mutableRoutes = MutableSharedFlow<Routes>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val routes: SharedFlow<Routes> = mutableRoutes

    fun onContinueButtonClicked() {
        viewModelScope.launch {
            mutableContinueInProgress.emit(true)

            // Read once at click time, so a later language update does not affect this attempt.
            val me = language.value

            if (me != null) {
                // Saves the chosen language, then routes according to the resulting session state
                when (setupAccountLanguageUseCase.setupAccountLanguage(me.locale)) {
                    // Any of these four states leads to the same permission screen.
                    SessionState.MICRO_PERMISSION_UNGRANTED,
                    SessionState.DOZE_ENABLED,
                    SessionState.PHONE_PERMISSION_UNGRANTED,
                    SessionState.NOTIFICATIONS_PERMISSION_UNGRANTED -> {
                        mutableRoutes.emit(Routes.SettingsSection.Permission)
                    }
                    SessionState.RESTRICTED_APPS_ENABLED -> {
                        mutableRoutes.emit(Routes.SettingsSection.ManufacturerRestrictions)
                    }
                    SessionState.USER_SIGNED -> {
                        // Unlike the other outcomes, this goes through the router, not the routes
                        // flow.
                        router.navigateTo("/home")
                    }
                    else -> Unit
                }
            }

            mutableContinueInProgress.emit(false)
        }
    }
}
