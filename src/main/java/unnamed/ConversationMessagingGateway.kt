package unnamed

import com.garrotia.entity.workspace.ComposedMessage
import kotlinx.coroutines.flow.Flow

/**
 * The contract ConversationMessagingRepository fulfils; its members are the ones the implementation overrides.
 */
interface ConversationMessagingGateway {
    suspend fun removeAll()

    suspend fun clearDraft(conversationId: String)

    fun sendMessage(conversation: Conversation, composed: ComposedMessage): Flow<SendMessageResult>

    fun observeDrafts(): Flow<List<ConversationMessage>>

    suspend fun updateDraft(conversationId: String, composed: ComposedMessage)

    suspend fun getDraft(conversationId: String): ComposedMessage?
}
