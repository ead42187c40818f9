package com.garrotia.service.voice.notificationhandler.messaging

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.DispatcherProvider
import unnamed.GetMessageConversationUseCase
import unnamed.MarkAsReadUseCase
import unnamed.NotificationController
import unnamed.SendMessageUseCase

class NewMessageNotificationController(
    private val sendMessageUseCase: SendMessageUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase,
    private val getMessageConversationUseCase: GetMessageConversationUseCase,
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider
) : NotificationController {
    /**
     * Returns at once; the lookup and both follow-up jobs run in appScope, not in the caller. If
     * no conversation matches, nothing is sent or marked read.
     */
    override fun onReplyMessage(phoneNumber: String, lineId: LineId, text: String, channel: MessagingChannel) {
        appScope.launch(dispatchers.background) {
            getMessageConversationUseCase.getConversation(phoneNumber, lineId)?.let { conversation ->
                appScope.launch(dispatchers.background) {
                    val composedMessage = ComposedMessage.TextMessage(text, channel)
                    sendMessageUseCase(conversation, composedMessage)
                }
                appScope.launch(dispatchers.background) {
                    markAsReadUseCase(conversation.id)
                }
            }
        }
    }

    override fun onMarkAsRead(phoneNumber: String, lineId: LineId) {
        appScope.launch(dispatchers.background) {
            getMessageConversationUseCase.getConversation(phoneNumber, lineId)?.let { conversation ->
                markAsReadUseCase(conversation.id)
            }
        }
    }
}
