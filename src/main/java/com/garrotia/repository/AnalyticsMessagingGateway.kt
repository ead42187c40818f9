/*
 * Sends messaging, MMS and voice-note analytics to a tracking service, each tagged with the
 * current user's id. Every public method returns at once and does its work in a coroutine launched
 * on the application scope with the IO dispatcher. That coroutine looks up the current user, has
 * the mapper build the tracked event from the arguments, and passes it to the service. If there is
 * no current user, the event is dropped without notice. Each call launches its own coroutine, and
 * nothing here orders one event's delivery after another's.
 */
package com.garrotia.repository

import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsMessagingGateway2
import unnamed.AnalyticsTracker5
import unnamed.AppScope
import unnamed.MmsAttachmentTypeSelectedEvent
import unnamed.MmsAttachmentAdditionFailedEvent
import unnamed.MmsCreationFunnelStartedEvent
import unnamed.VoiceNoteRecordingDeletedEvent
import unnamed.VoiceNoteRecordingReplayToggleEvent
import unnamed.VoiceNoteRecordingStartedEvent
import unnamed.VoiceNoteRecordingStoppedEvent
import unnamed.CoroutineDispatchers
import unnamed.EventHandlerRegistry
import unnamed.EventMapper2
import unnamed.MmsCreationFunnelCompletedEvent
import unnamed.UserRepository

/**
 * Holds no mutable state of its own, so concurrent calls share only these injected collaborators.
 */
class AnalyticsMessagingGateway(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val service: AnalyticsTracker5,
    private val userRepository: UserRepository,
    private val mapper: EventMapper2,
) : AnalyticsMessagingGateway2 {

    override fun trackMessageSent(
        conversationId: String,
        lineId: Int,
        externalNumber: String,
        fromScreen: String?,
    ) {
        // Launching on the application scope rather than the caller's lets tracking continue after
        // the calling screen goes away, and keeps the user lookup off the caller's thread.
        appScope.launch(dispatchers.io) {
            // Returning from the launch block ends only this coroutine; the caller has already
            // returned and sees no result either way.
            val user = userRepository.getCurrentUser() ?: return@launch
            val mapped = mapper.messageSentEvent(
                userId = user.userId,
                conversationId = conversationId,
                lineId = lineId,
                externalNumber = externalNumber,
                fromScreen = fromScreen,
            )
            service.trackEvent(mapped)
        }
    }

    override fun trackConversationOpened(
        conversationId: String?,
        externalNumber: String,
        lineId: Int,
        openedFrom: String?,
        fromScreen: String?,
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Unlike trackMessageSent, the conversation id may be null here and is handed to the
            // mapper unchanged, along with the nullable openedFrom and fromScreen.
            val mapped = mapper.conversationOpenedEvent(
                userId = user.userId,
                conversationId = conversationId,
                externalNumber = externalNumber,
                lineId = lineId,
                openedFrom = openedFrom,
                fromScreen = fromScreen,
            )
            service.trackEvent(mapped)
        }
    }

    override fun trackConversationUnsuccessfullyAttempted(
        externalNumber: String,
        fromScreen: String?,
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // The mapped event carries only the user id, external number and screen, since this
            // method takes no conversation or line id.
            val mapped = mapper.conversationAttemptFailedEvent(
                userId = user.userId,
                externalNumber = externalNumber,
                fromScreen = fromScreen,
            )
            service.trackEvent(mapped)
        }
    }

    override fun trackFailure(
        conversationId: String,
        errorCode: String?,
        errorMessage: String,
        location: String,
    ) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // The error code may be null and is passed through as is; the message and location are
            // always present.
            val mapped = mapper.messageFailedEvent(
                userId = user.userId,
                conversationId = conversationId,
                errorCode = errorCode,
                errorMessage = errorMessage,
                location = location,
            )
            service.trackEvent(mapped)
        }
    }

    override fun track(event: AnalyticsEvent2) {
        appScope.launch(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // The branch is chosen by the event's runtime type: for example, a
            // VoiceNoteRecordingStartedEvent goes to mapVoiceNoteRecordingStarted with the user id
            // and the event itself.
            val mapped = when (event) {
                is MmsAttachmentTypeSelectedEvent -> mapper.mapMmsCreationFunnelAttachmentTypeSelected(user.userId, event)
                is MmsCreationFunnelStartedEvent -> mapper.mapMmsFunnelStarted(user.userId, event)
                is MmsAttachmentAdditionFailedEvent -> mapper.mapAttachmentAdditionFailed(user.userId, event)
                is MmsCreationFunnelCompletedEvent -> mapper.mapMmsCreationFunnelCompleted(user.userId, event)
                is VoiceNoteRecordingDeletedEvent -> mapper.mapVoiceNoteRecordingDeleted(user.userId, event)
                is VoiceNoteRecordingStartedEvent -> mapper.mapVoiceNoteRecordingStarted(user.userId, event)
                is VoiceNoteRecordingStoppedEvent -> mapper.mapVoiceNoteRecordingStopped(user.userId, event)
                is VoiceNoteRecordingReplayToggleEvent -> mapper.mapVoiceNoteRecordingReplayToggle(user.userId, event)
                // Event types without a mapping are not tracked.
                else -> return@launch
            }
            // Only events coming through track pass through the registry's dispatchEvent before
            // sending; the dedicated methods hand their mapped event straight to the
            // service.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(mapped))
        }
    }
}
