package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The conversation detail's use case: the live updates of one conversation since a date, closing and
 * reopening it, copying its id, and the contact behind its number.
 */
interface ConversationUseCase {
    fun observeConversationUpdates(conversationId: String, lastUpdate: Date?): Flow<ConversationUpdate>

    suspend fun closeConversation(conversation: Conversation): Boolean

    suspend fun reopenConversation(conversation: Conversation): Boolean

    suspend fun copyConversationId(conversationId: String)

    suspend fun getContactByPhoneNumber(phoneNumberAsId: String): Contact?

    suspend fun getLocalContact(phoneNumber: String): LocalContact?

    suspend fun getConversation(conversationId: String): ApiResult<Conversation>

    suspend fun getOrCreateConversation(lineId: LineId, externalPhoneNumber: String): ApiResult<Conversation>

    suspend fun markAsRead(idConversation: String)

    /** Clears what the app shows for the conversation of this line and number (its notification). */
    suspend fun refreshLineContact(lineId: LineId, phoneNumber: String)
}
