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

    // The names the conversation interactors and mappers use for the drafts.
    suspend fun getMessage(conversationId: String): ComposedMessage? = getDraft(conversationId)

    suspend fun getComposedMessage(conversationId: String): ComposedMessage? = getDraft(conversationId)

    suspend fun findComposedMessage(conversationId: String): ComposedMessage? = getDraft(conversationId)

    suspend fun updateMessage(conversationId: String, composed: ComposedMessage) = updateDraft(conversationId, composed)

    suspend fun clearMessage(conversationId: String) = clearDraft(conversationId)

    /** The messaging conversations that hold a composed message, as the drafts change. */
    fun subscribeToMessagingConversations(): Flow<List<ConversationMessage>> = observeDrafts()
}
