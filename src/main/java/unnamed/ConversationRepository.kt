package unnamed

import com.garrotia.entity.workspace.ConversationUpdate

import java.util.Date

interface ConversationRepository {
    
    /**
     * Suspending calls return their outcome in a Result, while the Flow methods stream values.
     */
    suspend fun getUnreadCount(): Result<Int>

    suspend fun fetchLastUpdate(lineId: Int, phoneNumber: String): Result<Date>

    suspend fun getConversation(conversationId: String): Result<Conversation>

    /**
     * nextToken selects which page of matching conversations is returned.
     */
    suspend fun searchConversations(
        filters: ConversationFilter,
        searchTerm: String,
        nextToken: String,
    ): Result<ConversationPage>
    
    fun getConversationsFlow(): Flow<String>
    
    fun getFilteredConversations(filters: ConversationFilter): Flow<Conversation>

    fun observeUpdatesSince(userId: String, updatedAt: Date): Flow<ConversationUpdate>

    /**
     * Takes one conversation and a lastUpdate date, unlike observeUpdatesSince, which covers all
     * of userId's updates.
     */
    fun observeUpdates(userId: String, conversation: String, lastUpdate: Date): Flow<ConversationUpdate>

    fun observeUnreadCount(userId: String): Flow<UnreadCountUpdate>

    /**
     * Batch actions take a list of ids; single-conversation actions take one id string.
     */
    suspend fun markAsRead(ids: List<ConversationId>): Result<Unit>

    suspend fun markAsUnread(ids: List<ConversationId>): Result<Unit>

    suspend fun pinConversations(ids: List<ConversationId>): Result<Unit>

    suspend fun unpinConversations(ids: List<ConversationId>): Result<Unit>

    suspend fun assignAgent(conversationId: String, agentId: String): Result<Unit>

    suspend fun archiveConversation(conversationId: String): Result<Unit>

    suspend fun unarchiveConversation(conversationId: String): Result<Unit>

    suspend fun muteConversation(conversationId: String): Result<Unit>

    suspend fun unmuteConversation(conversationId: String): Result<Unit>

    suspend fun deleteConversation(conversationId: String): Result<Unit>

    /**
     * Calls are identified by a Long, while conversations use String ids.
     */
    suspend fun deleteCall(callId: Long): Result<Unit>

    suspend fun createConversation(lineId: Int, phoneNumber: String): Result<Conversation>

    suspend fun getMessage(conversationId: String, lineId: Int): Result<ConversationId>
}
