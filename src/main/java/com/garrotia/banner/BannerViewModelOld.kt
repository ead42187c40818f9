/*
 * Forwards banner actions (toggling availability, exiting wrap-up, closing a conversation) to the
 * controller or a router delegate, and turns listener callbacks into two observable states. Each
 * controller call runs in a coroutine on the view model's own scope. The view model adds itself as
 * a router delegate when created and removes itself when cleared. Availability updates become the
 * mandatory banner state, and timer updates become the running action banner state.
 */
package com.garrotia.banner

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityItem
import unnamed.BannerController
import unnamed.CallEndedEvents
import androidx.lifecycle.ViewModel
import unnamed.LiveState
import unnamed.MandatoryTimerState
import unnamed.TimerState
import unnamed.TimerStateFactory
import unnamed.TimerStateListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BannerViewModelOld @Inject constructor(
    private val actionBannerMapper: TimerStateFactory,
    private val controller: BannerController,
    private val router: IRouter,
) : AvailabilityEventListener,
        TimerStateListener, ViewModel() {
    /**
     * Holds null when no mandatory banner should show; timer updates post null once mandatory
     * tagging reaches its configured time.
     */
    val bannerState = LiveState<MandatoryTimerState?>()

    val actionBannerState = LiveState<TimerState>()

    init {
        // Paired with removeDelegate in onCleared, so the router stops referencing this instance
        // once it is cleared.
        router.addDelegate(this)
    }

    // Asks the controller for the current action banner status.
    fun fetchActionBannerStatusOnViewCreated() {
        viewModelScope.launch {
            controller.fetchActionBannerStatus()
        }
    }

    override fun onCleared() {
        router.removeDelegate(this)
    }

    /**
     * Runs onCloseConversation on whichever CallEndedEvents delegate the router holds.
     */
    fun closeConversation() = router.withDelegate<CallEndedEvents> { it.onCloseConversation() }

    fun exitWrapUpTime(remainingTime: Int) {
        viewModelScope.launch {
            // Sends the router's current destination along with the remaining time.
            controller.exitWrapUpTime(remainingTime, router.getDestination())
        }
    }

    fun toggleAvailability() {
        viewModelScope.launch {
            controller.toggleAvailability()
        }
    }

    // AvailabilityEventListener
    override fun onUserAvailabilityEventUpdated(availabilityItem: AvailabilityItem) {
        val statusState = actionBannerMapper.createMandatoryState(availabilityItem)
        bannerState.post(statusState)
    }

    // TimerStateListener
    override fun updateTimerState(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean,
    ) {
        // With clock 30, configTime 30 and mandatory tagging on, the mandatory banner is cleared;
        // the running state below is still posted.
        if (isInMandatoryTagging && clock == configTime) {
            bannerState.post(null)
        }

        val actionBannerState = actionBannerMapper.createRunningState(clock, configTime, isStarted, isInMandatoryTagging)
        this.actionBannerState.post(actionBannerState)
    }
}
