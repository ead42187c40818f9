package unnamed

import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.filter
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ConversationUpdate
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Suspend functions return one ApiResult; functions returning Flow deliver streams of values
 * instead.
 */
interface ConversationUpdatesApi {
    suspend fun getConversation(conversationId: String): ApiResult<Conversation>
    suspend fun getConversationsByPhone(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Conversation>

    /**
     * The Date inside the result may be null.
     */
    suspend fun getLastUpdateDate(
        lineId: Int,
        phoneNumber: String
    ): ApiResult<Date?>

    /**
     * Returns a ConversationId result, not the messages themselves.
     */
    suspend fun getMessages(conversationId: String, lineId: Int): ApiResult<ConversationId>

    fun getUpdateToken(): Flow<String>
    suspend fun getUnreadCount(): ApiResult<Int?>

    fun getConversations(
        filters: ConversationFilter,
    ): Flow<Conversation>

    fun subscribeConversation(
        userId: String,
        conversation: String,
        lastUpdate: Date?
    ): Flow<ConversationUpdate>

    fun subscribeToUser(userId: String): Flow<UnreadCountUpdate>

    /**
     * nextToken may be null; the page is returned as a ConversationPage.
     */
    suspend fun searchConversations(
        filters: ConversationFilter,
        searchTerm: String,
        nextToken: String?
    ): ApiResult<ConversationPage>

    /**
     * updatedAt defaults to null when no start date is given.
     */
    fun subscribeToConversationsUpdates(userId: String, updatedAt: Date? = null): Flow<ConversationUpdate>

    // The names the conversation list gives these calls.
    fun subscribeToInboxUpdates(filters: ConversationFilter): Flow<Conversation> = getConversations(filters)

    suspend fun fetchConversations(filters: ConversationFilter, searchTerm: SearchTerm?, nextToken: String?): ApiResult<ConversationPage> =
        searchConversations(filters, searchTerm?.value.orEmpty(), nextToken)

    /** Branches the conversation out to another line; the result is the new conversation's id. */
    suspend fun branchOut(conversationId: ConversationId, lineId: LineId): ApiResult<ConversationId> = getMessages(conversationId.id, lineId.value)

    suspend fun getConversation(conversationId: ConversationId): ApiResult<Conversation> = getConversation(conversationId.id)

    /** The ids of the user's conversations whose last unread engagement was read, from the unread-count updates. */
    fun subscribeToReadConversations(userId: String): Flow<String> = subscribeToUser(userId)
        .filter { it.triggeredByConversationUnreadEngagementsCount == 0 }
        .mapNotNull { it.triggeredByConversationID }
}
