/*
 * Handles actions that start from a new-message notification: marking a conversation read, sending
 * a composed message, and looking up conversations by phone number on a line. Failures from the
 * read call and from sending are logged here rather than thrown, so callers get no error signal. A
 * send records one analytics event for each update the messaging flow emits. All public calls
 * suspend, so they must run inside a coroutine.
 */
package com.garrotia.service.voice.notificationhandler.messaging

import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.workspace.ComposedMessage
import unnamed.AnalyticsMessagingGateway2
import unnamed.ApiResult
import unnamed.ComposedMessageSender
import unnamed.ConversationApi
import unnamed.ConversationMessagingGateway
import unnamed.ConversationId
import unnamed.ConversationUpdatesApi
import unnamed.Conversation
import unnamed.FinalMessage
import unnamed.Logger2
import unnamed.MessageNotificationInteractor
import unnamed.PhoneLineRepository
import unnamed.SendMessageError
import unnamed.MessageUpdate
import unnamed.getOrNull
import unnamed.logThrowableWithDefaults
import unnamed.toFailureException

internal class NewMessageNotificationInteractor(
    private val conversationActionRepository: ConversationApi,
    private val conversationRepository: ConversationUpdatesApi,
    private val messagingRepository: ConversationMessagingGateway,
    private val analyticsGateway: AnalyticsMessagingGateway2,
    private val logger: Logger2
) : ComposedMessageSender,
    MessageNotificationInteractor,
    PhoneLineRepository {

    override suspend fun markConversationAsRead(conversationId: String) {
        // Only an ApiError result is acted on, by converting it to an exception and logging it.
        // Every other result, success included, is ignored.
        when (val response = conversationActionRepository.markConversationAsRead(ConversationId(conversationId))) {
            is ApiResult.ApiError ->
                logger.logThrowableWithDefaults(response.toFailureException())
            else -> Unit
        }
    }

    override suspend fun sendMessage(conversation: Conversation, composedMessage: ComposedMessage) {
        // Every emission is handled, so tracking runs once for each MessageUpdate or
        // FinalMessage emitted. Errors are only logged, and the call returns once the flow
        // completes.
        messagingRepository.sendMessage(conversation, composedMessage).collect {
            when (it) {
                is SendMessageError -> logger.logThrowableWithDefaults(it.failure.toFailureException())
                is MessageUpdate, is FinalMessage -> trackNewMessageNotification(conversation)
            }
        }
    }

    /**
     * The repository takes lineId before phoneNumber, the reverse of this method's parameter
     * order. The result is unwrapped with getOrNull.
     */
    override suspend fun getMessageConversationByPhoneNumberAndLineId(phoneNumber: String, lineId: Int) =
        conversationRepository.getConversationsByPhone(lineId, phoneNumber).getOrNull()

    private fun trackNewMessageNotification(conversation: Conversation) {
        // Records the conversation id, line id and external phone number, with the CONVERSATION
        // location name lowercased as the location string.
        analyticsGateway.trackMessageSent(
            conversation.id.value,
            conversation.line.id.value,
            conversation.externalPhoneNumber.phoneNumber,
            CallEventKey.CallLocation.CONVERSATION.toString().lowercase()
        )
    }
}
