/*
 * Holds the banner view state for availability and wrap-up banners. The view model registers
 * itself as a router delegate on creation and removes itself in onCleared. While registered, the
 * timer and availability callbacks build new states through TimerStateFactory and publish them in
 * bannerState. User actions first mark the current banner as loading and then call
 * AvailabilityInteractor. Their results are not written to the state here.
 */
package com.garrotia.banner

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.analytics.Section
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AvailabilityActionBannerViewState
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityInteractor
import unnamed.AvailabilityItem
import unnamed.BannerViewState
import androidx.lifecycle.ViewModel
import unnamed.TimerStateFactory
import unnamed.TimerStateListener
import unnamed.WrapUpActionBannerViewState

internal class BannerViewModel(
    private val actionBannerMapper: TimerStateFactory,
    private val availabilityUseCase: AvailabilityInteractor,
    private val router: IRouter,
) : ViewModel(), AvailabilityEventListener, TimerStateListener {

    private val bannerState = MutableStateFlow<BannerViewState?>(null)
    val bannerStateFlow: StateFlow<BannerViewState?> = bannerState

    init {
        router.addDelegate(this)
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    fun exitWrapUpTime(remainingTime: Int, section: Section) {
        viewModelScope.launch {
            setBannerLoading()
            availabilityUseCase.exitWrapUpTime(remainingTime, section)
        }
    }

    fun fetchActionBannerStatusOnViewCreated() {
        viewModelScope.launch {
            availabilityUseCase.getUserAvailability()
        }
    }

    /**
     * Only the two action banner types carry isLoading. A null or any other state is returned
     * unchanged, so loading shows only when such a banner is already displayed.
     */
    private fun setBannerLoading() {
        bannerState.update { currentState ->
            when (currentState) {
                is AvailabilityActionBannerViewState -> {
                    currentState.copy(isLoading = true)
                }

                is WrapUpActionBannerViewState -> {
                    currentState.copy(isLoading = true)
                }

                else -> currentState
            }
        }
    }

    fun toggleAvailability() {
        viewModelScope.launch {
            setBannerLoading()
            // Always sends ALWAYS_OPENED, whatever the current preference is.
            availabilityUseCase.updateAvailabilityPreference(AvailabilityPreference.ALWAYS_OPENED)
        }
    }


    override fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem) {
        viewModelScope.launch {
            val state = actionBannerMapper.createItemState(availabilityItem)

            bannerState.emit(state)
        }
    }

    override fun updateTimerState(clock: Int, configTime: Int, isStarted: Boolean, isInMandatoryTagging: Boolean) {
        viewModelScope.launch {
            // Timer ticks are ignored until some banner state exists, for example before the first
            // availability event.
            val previousState = bannerStateFlow.value ?: return@launch
            // Carries the wrap-up loading flag into the new state so a pending exit still shows as
            // loading. Any other banner type gives false.
            val isLoading = (previousState as? WrapUpActionBannerViewState)?.isLoading ?: false
            // With mandatory tagging on and the clock equal to configTime, for example 30 and 30,
            // the banner is cleared first. A non-null state from the factory then replaces that
            // null.
            if (isInMandatoryTagging && clock == configTime) {
                bannerState.emit(null)
            }
            val state = actionBannerMapper.createLoadingState(clock, configTime, isStarted, isLoading)
            // A null from the factory leaves the current value in place.
            if (state != null) { bannerState.emit(state) }
        }
    }

}
