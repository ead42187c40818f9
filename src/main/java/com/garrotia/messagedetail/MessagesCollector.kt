/*
 * Handles each message event from a flow by writing to the interactor's repositories. Fetched
 * messages are saved, status updates set or clear read state, and updated messages are saved, may
 * store the last received id, then notify the interactor.
 */
package com.garrotia.messagedetail

import com.garrotia.entity.workspace.Direction
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConversationStatusUpdate
import unnamed.Ignored
import unnamed.MessageEvent
import unnamed.MessagesFetched
import unnamed.MessagesUpdated

internal class MessagesCollector(
    private val interactor: ConversationInteractor,
    private val refresh: Boolean,
) : FlowCollector<MessageEvent> {

    override suspend fun emit(value: MessageEvent) {
        when (value) {
            is MessagesFetched -> {
                interactor.messageRepository.saveMessages(value.messages, value.dates)
            }
            is ConversationStatusUpdate -> {
                // A status with no error applies its read flag; any error clears the unread state
                // instead.
                if (value.error == null) {
                    interactor.messageRepository.updateReadState(value.isRead)
                } else {
                    interactor.messageRepository.clearUnreadState()
                }
            }
            is MessagesUpdated -> {
                interactor.messageRepository.saveMessages(value.messages, value.dates)
                // With refresh set, the local lookup is skipped and the null conversation sends
                // control to the else branch.
                val conversation = when {
                    refresh -> null
                    else -> interactor.localConversationDataSource.getConversation(value.phoneNumber)
                }
                // A null conversation gives a null count, which is not 0, so the id is stored; for
                // example, unreadCount 3 stores it and 0 skips it.
                if (conversation?.unreadCount == 0) {
                    // Conversation is already read, no need to update last message id.
                } else {
                    // Store the latest received message id as the last one seen.
                    val lastId = value.messages
                        .filter { it.direction == Direction.RECEIVED }
                        .maxByOrNull { it.timestamp }
                        ?.id
                    lastId?.let { id ->
                        interactor.conversationRepository.updateLastMessageId(value.phoneNumber, id)
                    }
                }
                // Runs for every updated event, whether or not an id was stored.
                interactor.onMessagesReceived(value.phoneNumber)
            }
            is Ignored -> Unit
        }
    }
}
