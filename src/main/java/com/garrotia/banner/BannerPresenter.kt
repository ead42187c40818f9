/*
 * Forwards availability timer ticks and availability changes to the router's view delegates of the
 * matching listener type, passing every argument through unchanged.
 */
package com.garrotia.banner

import com.garrotia.navigation.IRouter
import unnamed.AvailabilityEventListener
import unnamed.AvailabilityItem
import unnamed.AvailabilityTimerListener
import unnamed.TimerStateListener

class BannerPresenter(private val router: IRouter) : AvailabilityTimerListener {

    override fun onTimerUpdate(
        clock: Int,
        configTime: Int,
        isStarted: Boolean,
        isInMandatoryTagging: Boolean,
    ) {
        // BannerViewModel adds itself with addDelegate and implements both listener types, so it
        // is one receiver of these calls.
        router.callViewDelegateByType<TimerStateListener> {
            updateTimerState(clock, configTime, isStarted, isInMandatoryTagging)
        }
    }

    override fun onAvailabilityChanged(availabilityItem: AvailabilityItem) {
        router.callViewDelegateByType<AvailabilityEventListener> {
            onUserAvailabilityEventUpdated(availabilityItem)
        }
    }
}
