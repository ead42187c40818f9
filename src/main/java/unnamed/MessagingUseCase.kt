/*
 * Saves and deletes a conversation's draft, reads its composed message, and sends a composed
 * message as a flow of results; send only forwards its arguments to sendMessage.
 */
package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.MessagingChannel
import kotlinx.coroutines.flow.Flow

/** The composer's drafts of a conversation and the sending of its message. */
interface MessagingUseCase {
    suspend fun saveDraft(conversationId: String, text: String, channel: MessagingChannel)

    suspend fun deleteDraft(conversationId: String)

    /**
     * Results arrive as a flow, and the pending MessageUpdate is one of them.
     */
    fun sendMessage(conversation: Conversation, composed: ComposedMessage): Flow<SendMessageResult>

    suspend fun getComposedMessage(conversationId: String): ComposedMessage?

    fun send(conversation: Conversation, message: ComposedMessage): Flow<SendMessageResult> = sendMessage(conversation, message)
}
