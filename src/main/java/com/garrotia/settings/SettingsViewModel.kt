/*
 * Holds the settings screen state in two StateFlows, one for the profile (name, initials, picture,
 * availability) and one for the availability preference, plus flows for app version, onboarding
 * and reason events. onLaunch fills both from the current user, and router and listener callbacks
 * patch them later. Status clicks clear the preference state and queue an update through a 500 ms
 * debounce. Any failed update emits on reasonEventsFlow. The router delegate added in init is
 * removed in onCleared.
 */
package com.garrotia.settings

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.AvailabilityPreference.Companion.isAlwaysOpened
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import kotlinx.coroutines.channels.BufferOverflow
import unnamed.AppVersionProvider
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityItem
import unnamed.AvailabilityPreferenceView
import unnamed.AvailabilitySettingsMapper
import unnamed.AvailabilityInteractor
import unnamed.AvailabilityPreferenceUpdater
import unnamed.AvatarLoader
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow as EventFlow
import unnamed.CurrentUserProvider
import unnamed.OnboardingVisibility
import unnamed.PreferenceDelegate
import unnamed.ReasonListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow as createSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow as createStateFlow
import kotlinx.coroutines.flow.debounce
import unnamed.stateFlow
import kotlinx.coroutines.launch
import unnamed.tryUpdate
import androidx.lifecycle.viewModelScope

/**
 * Settings ViewModel:
 *
 * Define an all state for Settings viewModel :
 * 1. the user's fullname and user's picture
 * 2. the availability status
 * 3. transform user availability to business availability
 */
internal class SettingsViewModel(
    private val userProfile: CurrentUserProvider,
    private val updateAvailability: AvailabilityPreferenceUpdater,
    private val userAvailability: AvailabilityInteractor,
    private val appVersion: AppVersionProvider,
    private val onboardingUseCase: OnboardingVisibility,
    private val mapper: AvailabilitySettingsMapper,
    private val router: IRouter,
) : ViewModel(),
    AvailabilityPreferenceView,
    PreferenceDelegate,
    AvatarLoader,
    AvailabilityEventListener,
    ReasonListener {

    private val state = createStateFlow(ProfileViewState.empty)
    val uiState: StateFlow<ProfileViewState> = state

    private val availabilityStatus = createStateFlow(PreferenceAvailabilityViewState.empty)
    val availabilityStatusState: StateFlow<PreferenceAvailabilityViewState> = availabilityStatus

    val version = stateFlow("") {
        emit(appVersion.appVersion)
    }

    /**
     * With one extra slot and DROP_OLDEST, emit never suspends: a lagging collector gets only the
     * newest signal, and with no collector the signal is lost.
     */
    private val reasonEvents = createSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val reasonEventsFlow: EventFlow<Unit> = reasonEvents

    // Pending availability updates; debounced so only the last one within 500 ms runs
    private val updates = createSharedFlow<suspend () -> Unit>()

    val showOnboarding = stateFlow(false) {
        emit(onboardingUseCase.isOnboardingVisible())
    }

    init {
        router.addDelegate(this)
        // The collector lives as long as viewModelScope; debounce drops an action if another
        // follows within 500 ms, so Automatic then Available 200 ms apart runs only the
        // ALWAYS_OPENED update.
        viewModelScope.launch {
            updates.debounce(500).collect { action ->
                action()
            }
        }
    }

    /**
     * Undoes the addDelegate call in init, so the router stops holding this instance.
     */
    override fun onCleared() = router.removeDelegate(this)

    override fun updateUserIdentity(fullName: String, initials: String) {
        state.tryUpdate { copy(fullName = fullName, initials = initials) }
    }

    override fun setAvailabilityPreference(availabilityPreference: AvailabilityPreference) {
        availabilityStatus.value = mapper.mapPreference(availabilityPreference)
    }

    /**
     * Same mapping as setAvailabilityPreference, reached through PreferenceDelegate, for example
     * from the broadcast in onReasonSelected.
     */
    override fun onAvailabilityPreferenceChanged(availabilityPreference: AvailabilityPreference) {
        availabilityStatus.value = mapper.mapPreference(availabilityPreference)
    }

    override fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem) {
        state.tryUpdate { copy(isAvailable = availabilityItem.availability.isAvailable) }
    }

    override fun loadAvatar(url: String?, initials: String) {
        state.tryUpdate { copy(pictureUrl = url, initials = initials) }
    }

    fun onAutomaticStatusClicked() {
        viewModelScope.launch {
            // Clearing first hides the old choice while the debounced update waits; the update
            // passes false as its second argument, unlike onReasonSelected.
            availabilityStatus.emit(PreferenceAvailabilityViewState.empty)
            updates.emit {
                if (!updateAvailability.updateAvailabilityPreference(AvailabilityPreference.AUTO, false)) {
                    reasonEvents.emit(Unit)
                }
            }
        }
    }

    /**
     * Same flow as onAutomaticStatusClicked, requesting ALWAYS_OPENED.
     */
    fun onAvailableStatusClicked() {
        viewModelScope.launch {
            availabilityStatus.emit(PreferenceAvailabilityViewState.empty)
            updates.emit {
                if (!updateAvailability.updateAvailabilityPreference(AvailabilityPreference.ALWAYS_OPENED, false)) {
                    reasonEvents.emit(Unit)
                }
            }
        }
    }

    fun onLaunch() {
        viewModelScope.launch {
            // Without a current user the coroutine ends and both states keep their empty values.
            val user = userProfile.getCurrentUser() ?: return@launch
            // A null availability from the interactor falls back to whether the saved preference
            // is always opened.
            val availability = userAvailability.getAvailability()?.isAvailable
                ?: user.availabilityPreference.isAlwaysOpened()
            state.emit(mapper.mapUserAvailability(user, availability))
            availabilityStatus.emit(mapper.mapPreference(user.availabilityPreference))
        }
    }

    fun openLicense() {
        router.navigateTo("/license")
    }

    fun onReasonSelected(preference: AvailabilityPreference) {
        viewModelScope.launch {
            // Runs at once instead of through the debounced queue and passes true; on success the
            // preference goes to PreferenceDelegate instances via the router, a type that init
            // registers this instance as.
            if (updateAvailability.updateAvailabilityPreference(preference, true)) {
                router.callViewDelegateByType<PreferenceDelegate> {
                    onAvailabilityPreferenceChanged(preference)
                }
            } else {
                reasonEvents.emit(Unit)
            }
        }
    }

    /**
     * A sheet opened from settings was closed: the unavailable reasons sheet closed without a
     * chosen reason falls back to the OTHER reason.
     */
    fun onSheetDismissed(route: Routes?, hasReasonResult: Boolean) {
        // A null route, any other sheet, or a sheet that returned a reason changes nothing.
        if (route == Routes.BottomSheet.UnavailableReasons && !hasReasonResult) {
            onReasonSelected(AvailabilityPreference.OTHER)
        }
    }

    fun resetAvailability() {
        // Assigns the value directly, so no coroutine is needed.
        availabilityStatus.value = PreferenceAvailabilityViewState.empty
    }

    companion object
}
