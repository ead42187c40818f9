/*
 * Maps an analytics input to an event for the current user and sends it off the caller's thread.
 * track skips when there is no current user, builds the event through mapper, then passes it
 * through EventHandlerRegistry.dispatchEvent before service.trackEvent.
 */
package com.garrotia.repository

import unnamed.AppScope
import unnamed.AnalyticsInput
import unnamed.EventFactory
import unnamed.EventHandlerRegistry
import unnamed.EventInput
import unnamed.EventTracker
import unnamed.CoroutineDispatchers
import unnamed.AnalyticsTracker5
import unnamed.UserRepository
import kotlinx.coroutines.launch

class AnalyticsContactGateway(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val mapper: EventFactory
) : EventTracker {

    override fun track(event: AnalyticsInput, fromScreen: String?) {
        appScope.launch(dispatchers.Default) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // This when has no else branch, so a new AnalyticsInput subtype needs a branch here
            // before it compiles.
            val analyticsEvent = when (event) {
                is EventInput -> mapper.createEvent(user.userId, event, fromScreen)
            }
            val trackedEvent = EventHandlerRegistry.dispatchEvent(analyticsEvent)
            service.trackEvent(trackedEvent)
        }
    }
}
