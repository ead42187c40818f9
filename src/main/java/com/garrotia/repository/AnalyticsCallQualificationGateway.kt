/*
 * Turns call note, tag and detail-screen actions into analytics events and sends them without
 * blocking the caller. Each of the five overrides launches a coroutine on appScope with the
 * Default dispatcher, looks up the current user, has analyticsMapper build an event carrying that
 * user's id, and passes it to service.trackEvent. Calls return at once, and since each runs in its
 * own coroutine, the order in which their events reach the service is not fixed here.
 */
package com.garrotia.repository

import com.garrotia.entity.analytics.Location.Location
import unnamed.AppScope
import unnamed.CallAnalyticsTracker2
import unnamed.CallTextAnalyticsTracker
import unnamed.Call3
import unnamed.CoroutineDispatchers
import unnamed.AnalyticsTracker5
import unnamed.UserRepository
import kotlinx.coroutines.launch

class AnalyticsCallQualificationGateway(
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val analyticsMapper: CallAnalyticsTracker2,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers
) : CallTextAnalyticsTracker {

    override fun trackNoteAdded(
        call: Call3,
        characterCount: Int,
        fromScreen: String?
    ) {
        appScope.launch(dispatchers.Default) {
            // With no current user the coroutine ends, and the action is dropped with no event
            // built or sent.
            val user = userRepository.getCurrentUser() ?: return@launch
            // characterCount and a possibly null fromScreen go to the mapper unchanged, as in
            // trackNoteUpdated.
            val event = analyticsMapper.trackCallTextCharacters(call, characterCount, fromScreen, user.userId)
            service.trackEvent(event)
        }
    }

    override fun trackTagAdded(call: Call3, fromScreen: String?) {
        appScope.launch(dispatchers.Default) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val event = analyticsMapper.trackCallFromScreen(call, fromScreen, user.userId)
            service.trackEvent(event)
        }
    }

    /**
     * Unlike the other methods, this one takes a Location instead of a screen name and hands it to
     * the mapper.
     */
    override fun trackNoteDeleted(call: Call3, location: Location) {
        appScope.launch(dispatchers.Default) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val event = analyticsMapper.trackCallLocationChanged(call, location, user.userId)
            service.trackEvent(event)
        }
    }

    override fun trackCallDetailOpened(call: Call3, fromScreen: String?) {
        appScope.launch(dispatchers.Default) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val event = analyticsMapper.trackCallSummarySeen(call, fromScreen, user.userId)
            service.trackEvent(event)
        }
    }

    override fun trackNoteUpdated(
        call: Call3,
        characterCount: Int,
        fromScreen: String?
    ) {
        appScope.launch(dispatchers.Default) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val event = analyticsMapper.trackCallTextCount(call, characterCount, fromScreen, user.userId)
            service.trackEvent(event)
        }
    }
}
