/*
 * Listens for conversation events and records the five conversation actions it recognises as
 * analytics events for the current user. onEvent returns at once; its coroutine on appScope with
 * the Default dispatcher looks up the user, picks the mapper method by the event's runtime type,
 * passes the result through EventHandlerRegistry.dispatchEvent and sends that to
 * service.trackEvent.
 */
package com.garrotia.repository

import unnamed.AppScope
import unnamed.AnalyticsTracker5
import unnamed.CoroutineDispatchers
import unnamed.ConversationClosedEvent
import unnamed.ConversationAssignedEvent
import unnamed.ConversationReopenedEvent
import unnamed.ConversationUnassignedEvent
import unnamed.ConversationMarkAsReadEvent
import unnamed.Event
import unnamed.EventHandlerRegistry
import unnamed.EventListener
import unnamed.EventRecorder
import unnamed.UserRepository
import kotlinx.coroutines.launch

class AnalyticsConversationGateway(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val mapper: EventRecorder
) : EventListener {

    override fun onEvent(event: Event) {
        appScope.launch(dispatchers.Default) {
            // A missing current user ends the coroutine before the event type is checked, so
            // nothing is recorded.
            val user = userRepository.getCurrentUser() ?: return@launch
            // An Event subtype without a mapping here is not tracked.
            val analyticsEvent = when (event) {
                is ConversationClosedEvent -> mapper.recordClosed(user.userId, event)
                is ConversationReopenedEvent -> mapper.recordReopened(user.userId, event)
                is ConversationMarkAsReadEvent -> mapper.recordMarkedAsRead(user.userId, event)
                is ConversationAssignedEvent -> mapper.recordAssigned(user.userId, event)
                is ConversationUnassignedEvent -> mapper.recordUnassigned(user.userId, event)
                else -> return@launch
            }

            // The service receives what dispatchEvent returns, not the mapper's result directly.
            val handledEvent = EventHandlerRegistry.dispatchEvent(analyticsEvent)
            service.trackEvent(handledEvent)
        }
    }
}
