package com.garrotia.repository

import kotlinx.coroutines.launch
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsMessagingGateway2
import unnamed.AnalyticsTracker5
import unnamed.AppScope
import unnamed.AttachmentAddedEvent
import unnamed.AttachmentAdditionFailedEvent
import unnamed.MmsCreationFunnelStartedEvent
import unnamed.VoiceNoteRecordingDeletedEvent
import unnamed.ColorSchemeProvider
import unnamed.EventHandlerRegistry
import unnamed.EventMapper2
import unnamed.MmsCreationFunnelCompletedEvent
import unnamed.AttachmentRemovedEvent
import unnamed.UserRepository
import unnamed.VoiceNoteRecordingStartedEvent
import unnamed.VoiceNoteRecordingSentEvent
import unnamed.AttachmentUploadStartedEvent
import unnamed.MmsSendFailedEvent
import unnamed.DraftDiscardedEvent
import unnamed.DraftSavedEvent

/**
 * Every method returns at once and does its work in a coroutine on appScope, so callers get no
 * result or error back, and this class does not fix the order in which events reach the service.
 */
class AnalyticsMessagingGateway(
    private val appScope: AppScope,
    private val dispatchers: ColorSchemeProvider,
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
        // The current user is read when the coroutine runs, not when this method is called.
        appScope.launch(dispatchers.dark) {
            // With no current user the event is dropped without retry, since every mapper call
            // needs the user's id; nothing is kept for a later sign-in.
            val user = userRepository.getCurrentUser() ?: return@launch
            val mapped = mapper.mapMessageSent(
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
        appScope.launch(dispatchers.dark) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val mapped = mapper.mapConversationOpened(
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
        appScope.launch(dispatchers.dark) {
            val user = userRepository.getCurrentUser() ?: return@launch
            val mapped = mapper.mapConversationUnsuccessfullyAttempted(
                userId = user.userId,
                externalNumber = externalNumber,
                fromScreen = fromScreen,
            )
            service.trackEvent(mapped)
        }
    }

    override fun track(event: AnalyticsEvent2) {
        appScope.launch(dispatchers.dark) {
            val user = userRepository.getCurrentUser() ?: return@launch
            // Matching is on the runtime type, so a new AnalyticsEvent2 subtype needs its own
            // branch here or it falls to else and is never sent.
            val mapped = when (event) {
                is AttachmentAddedEvent -> mapper.mapAttachmentAdded(user.userId, event)
                is MmsSendFailedEvent -> mapper.mapMmsSendFailed(user.userId, event)
                is AttachmentRemovedEvent -> mapper.mapAttachmentRemoved(user.userId, event)
                is MmsCreationFunnelStartedEvent -> mapper.mapMmsCreationFunnelStarted(user.userId, event)
                is AttachmentAdditionFailedEvent -> mapper.mapAttachmentAdditionFailed(user.userId, event)
                is MmsCreationFunnelCompletedEvent -> mapper.mapMmsCreationFunnelCompleted(user.userId, event)
                is DraftSavedEvent -> mapper.mapDraftSaved(user.userId, event)
                is DraftDiscardedEvent -> mapper.mapDraftDiscarded(user.userId, event)
                is VoiceNoteRecordingDeletedEvent -> mapper.mapVoiceNoteRecordingDeleted(user.userId, event)
                is VoiceNoteRecordingStartedEvent -> mapper.mapVoiceNoteRecordingStarted(user.userId, event)
                is VoiceNoteRecordingSentEvent -> mapper.mapVoiceNoteRecordingSent(user.userId, event)
                is AttachmentUploadStartedEvent -> mapper.mapAttachmentUploadStarted(user.userId, event)
                // Event types without a mapping are not tracked.
                else -> return@launch
            }
            // Only events coming through track pass through the registry's dispatchEvent before
            // sending; the three dedicated methods hand their mapped event straight to the
            // service.
            service.trackEvent(EventHandlerRegistry.dispatchEvent(mapped))
        }
    }
}
