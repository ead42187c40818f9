/*
 * Keeps a user's availability in step between the repositories, a timer and a presenter. Each
 * entry point first loads the current user and returns without effect (or with null) when there is
 * none. A fetched status of after-call work starts the delegated timer, whose ticks update the
 * presenter and save the item, while any other status stops it. Exiting wrap-up time either
 * switches the preference back to always opened when no time remains, or refreshes availability
 * and records an analytics event. The two exit overloads differ only in that event.
 */
package com.garrotia.banner

import com.garrotia.entity.AvailabilityPreference
import com.garrotia.entity.AvailabilityPreference.Companion.isAlwaysOpened
import com.garrotia.entity.analytics.AvailabilitiesStatusEventKey.MethodType
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.contact.Availability
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.AvailabilityInteractor
import unnamed.AvailabilityItem
import com.garrotia.repository.AvailabilityRepository
import unnamed.AvailabilityTimer
import unnamed.AvailabilityTimerListener
import unnamed.CurrentUser
import unnamed.Logger
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.toFailureException

/**
 * The start and stop calls used below are not defined here; they are delegated to
 * userAvailabilityEventDelegateUseCase through the AvailabilityTimer interface.
 */
class BannerInteractor(
    private val userRepository: UserRepository,
    private val availabilityRepository: AvailabilityRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val logger: Logger,
    private val userAvailabilityEventDelegateUseCase: AvailabilityTimer,
    private val presenter: AvailabilityTimerListener
) : AvailabilityInteractor, AvailabilityTimer by userAvailabilityEventDelegateUseCase {

    override suspend fun getUserAvailability() {
        val currentUser = userRepository.getCurrentUser() ?: return
        when (val result = availabilityRepository.getUserAvailability(currentUser.userId)) {
            is ApiResult.Success -> {
                val presence = result.value
                presenter.onAvailabilityChanged(presence)
                if (presence.availability == Availability.AFTER_CALL_WORK) {
                    // Each tick forwards its four values to the presenter and saves the same
                    // presence captured at fetch time. The tick values themselves are not written
                    // into the saved item.
                    start(presence) { remainingTime, drawnTime, urgent, ringing ->
                        presenter.onTimerUpdate(remainingTime, drawnTime, urgent, ringing)
                        availabilityRepository.saveAvailability(presence)
                    }
                } else stop()
            }
            is ApiResult.Failure -> {
                // No stored availability item: derive one from the user's preference
                val userAvailabilityItem = when {
                    // An always-opened preference maps to AVAILABLE; every other preference maps
                    // to OTHER.
                    currentUser.availabilityPreference.isAlwaysOpened() -> AvailabilityItem(
                        currentUser.userId,
                        Availability.AVAILABLE
                    )
                    else -> AvailabilityItem(currentUser.userId, Availability.OTHER)
                }
                presenter.onAvailabilityChanged(userAvailabilityItem)
            }
        }
    }

    /**
     * Null results both from a missing user and from a failed fetch, so callers cannot tell the
     * two apart.
     */
    override suspend fun getAvailability(): Availability? {
        val currentUser = userRepository.getCurrentUser() ?: return null
        return availabilityRepository.getUserAvailability(currentUser.userId).getOrNull()?.availability
    }

    override suspend fun exitWrapUpTime(
        remainingTime: Int,
        location: String
    ) {
        val currentUser = userRepository.getCurrentUser() ?: return
        // Falls back to 0 when the fetch fails or the item has no wrap-up config.
        val wrapUpTimeConfig =
            availabilityRepository.getUserAvailability(currentUser.userId).getOrNull()?.wrapUpTimeConfig ?: 0
        // Tracking is passed as a lambda so it runs only after a successful refresh.
        handleExitWrapUpTime(remainingTime, currentUser, wrapUpTimeConfig) {
            analyticsGateway.trackTimeAtLocation(remainingTime, location)
        }
    }

    private suspend fun handleExitWrapUpTime(
        remainingTime: Int,
        currentUser: CurrentUser,
        wrapUpTimeConfig: Int,
        trackEvent: suspend () -> Unit
    ) {
        // With remainingTime 0 the preference is reset; with, say, 45 the availability is
        // refreshed and 45 is sent to analytics.
        when {
            // Wrap-up time is over: switch the user back to always opened
            remainingTime == 0 -> {
                val result = updateAvailability(currentUser, AvailabilityPreference.ALWAYS_OPENED)
                if (result is ApiResult.Success) {
                    // The new item carries the previously fetched wrap-up config, so it is not
                    // lost on reset.
                    val presence = AvailabilityItem(
                        currentUser.userId,
                        Availability.AVAILABLE,
                        0,
                        wrapUpTimeConfig
                    )
                    // The item is saved and shown only after the preference update succeeds; on
                    // failure updateAvailability logs and local state is left as it was.
                    availabilityRepository.saveAvailability(presence)
                    presenter.onAvailabilityChanged(presence)
                }
            }
            else -> {
                // A failed refresh skips tracking without logging.
                val result = availabilityRepository.refreshAvailability(currentUser.userId)
                if (result is ApiResult.Success) {
                    trackEvent()
                }
            }
        }
    }

    /**
     * Returns the repository result unchanged. On success it also stores a copy of the user with
     * the new preference and tracks the change as a banner action.
     */
    private suspend fun updateAvailability(
        currentUser: CurrentUser,
        availabilityPreference: AvailabilityPreference
    ): ApiResult<Unit> = userRepository.updateAvailabilityPreference(availabilityPreference, currentUser.userId)
        .also { result ->
            if (result is ApiResult.Success) {
                val updatedUser = currentUser.copy(availabilityPreference = availabilityPreference)
                userRepository.saveUser(updatedUser)
                analyticsGateway.trackAvailabilityPreference(availabilityPreference, MethodType.BANNER, false)
            }
            if (result is ApiResult.Failure) {
                logger.logThrowable(result.toFailureException())
            }
        }

    /**
     * Same flow as the location overload, but the event records time spent in a section.
     */
    override suspend fun exitWrapUpTime(
        remainingTime: Int,
        section: Section
    ) {
        val currentUser = userRepository.getCurrentUser() ?: return
        val wrapUpTimeConfig =
            availabilityRepository.getUserAvailability(currentUser.userId).getOrNull()?.wrapUpTimeConfig ?: 0
        handleExitWrapUpTime(remainingTime, currentUser, wrapUpTimeConfig) {
            analyticsGateway.trackTimeSpent(remainingTime, section)
        }
    }

    /**
     * The result is discarded; a failure is only logged inside updateAvailability.
     */
    override suspend fun updateAvailabilityPreference(availabilityPreference: AvailabilityPreference) {
        val currentUser = userRepository.getCurrentUser() ?: return
        updateAvailability(currentUser, availabilityPreference)
    }
}
