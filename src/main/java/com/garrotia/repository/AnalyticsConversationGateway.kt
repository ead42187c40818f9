package com.garrotia.repository

import unnamed.AppScope
import unnamed.AnalyticsTracker5
import unnamed.ColorSchemeProvider
import unnamed.ConversationClosedEvent
import unnamed.ConversationSnoozedEvent
import unnamed.ConversationOpenedEvent
import unnamed.ConversationAssignedEvent
import unnamed.ConversationReopenedEvent
import unnamed.ConversationUnassignedEvent
import unnamed.ConversationMarkAsReadEvent
import unnamed.ConversationMessageSentEvent
import unnamed.Event
import unnamed.EventHandlerRegistry
import unnamed.EventListener
import unnamed.EventRecorder
import unnamed.UserRepository
import unnamed.launch

/**
 * Maps conversation events to analytics events for the current user and sends them in the
 * background.
 */
class AnalyticsConversationGateway(
    private val appScope: AppScope,
    private val dispatchers: ColorSchemeProvider,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val mapper: EventRecorder
) : EventListener {

    override fun track(event: Event) {
        appScope.launch(dispatchers.Default) {
            // With no current user the event is dropped, not queued.
            val user = userRepository.getCurrentUser() ?: return@launch
            // Exhaustive when expression: a new Event subtype won't compile until it gets a
            // mapping here.
            val analyticsEvent = when (event) {
                is ConversationClosedEvent -> mapper.recordClosedEvent(user.userId, event)
                is ConversationReopenedEvent -> mapper.recordReopenedEvent(user.userId, event)
                is ConversationSnoozedEvent -> mapper.recordSnoozedEvent(user.userId, event)
                is ConversationMarkAsReadEvent -> mapper.recordMarkAsReadEvent(user.userId, event)
                is ConversationMessageSentEvent -> mapper.recordMessageSentEvent(user.userId, event)
                is ConversationOpenedEvent -> mapper.recordOpenedEvent(user.userId, event)
                is ConversationAssignedEvent -> mapper.recordAssignedEvent(user.userId, event)
                is ConversationUnassignedEvent -> mapper.recordUnassignedEvent(user.userId, event)
            }

            // The service gets the registry's returned event rather than the raw mapped one, so
            // changes it makes are what get sent.
            val handledEvent = EventHandlerRegistry.dispatchEvent(analyticsEvent)
            service.trackEvent(handledEvent)
        }
    }
}
