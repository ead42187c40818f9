/*
 * Implements NotificationController by launching each action as a coroutine on appScope with the
 * io dispatcher, so the calling receiver returns at once. Each action first looks up the
 * conversation by phone number and line id value, and if none is found nothing further happens.
 */
package com.garrotia.service.voice.notificationhandler.messaging

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.ComposedMessageSender
import unnamed.DispatcherProvider
import unnamed.MessageNotificationInteractor
import unnamed.NotificationController
import unnamed.PhoneLineRepository

class NewMessageNotificationController(
    private val sendMessageUseCase: ComposedMessageSender,
    private val markAsReadUseCase: MessageNotificationInteractor,
    private val getMessageConversationUseCase: PhoneLineRepository,
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider
) : NotificationController {
    override fun onReplyMessage(phoneNumber: String, lineId: LineId, text: String, channel: MessagingChannel) {
        appScope.launch(dispatchers.io) {
            getMessageConversationUseCase.getMessageConversationByPhoneNumberAndLineId(phoneNumber, lineId.value)?.let { conversation ->
                appScope.launch(dispatchers.io) {
                    // The channel chosen on the notification is carried into the outgoing text
                    // message.
                    val composedMessage = ComposedMessage.TextMessage(text, channel)
                    sendMessageUseCase.sendMessage(conversation, composedMessage)
                }
                appScope.launch(dispatchers.io) {
                    markAsReadUseCase.markConversationAsRead(conversation.id.value)
                }
            }
        }
    }

    override fun onMarkAsRead(phoneNumber: String, lineId: LineId) {
        appScope.launch(dispatchers.io) {
            // Here the lookup and marking read run one after the other in a single coroutine.
            getMessageConversationUseCase.getMessageConversationByPhoneNumberAndLineId(phoneNumber, lineId.value)?.let { conversation ->
                markAsReadUseCase.markConversationAsRead(conversation.id.value)
            }
        }
    }
}
