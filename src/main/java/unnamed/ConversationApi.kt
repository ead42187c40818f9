package unnamed

interface ConversationApi {

    /**
     * Every call returns ApiResult<Unit>, which carries only the outcome and no data.
     */
    suspend fun markConversationAsRead(conversationId: ConversationId): ApiResult<Unit>

    suspend fun deleteCall(callId: Long): ApiResult<Unit>
    suspend fun closeConversation(conversationId: ConversationId): ApiResult<Unit>
    /**
     * The bulk calls take a list of ConversationId, deleteCall a numeric call id.
     */
    suspend fun bulkReadConversations(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun bulkUnreadConversations(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun bulkCloseConversations(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun bulkReopenConversations(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun markConversationAsUnread(conversationId: ConversationId): ApiResult<Unit>
    suspend fun reopenConversation(conversationId: ConversationId): ApiResult<Unit>
    suspend fun unassignConversation(conversationId: ConversationId): ApiResult<Unit>
    suspend fun assignConversation(conversationId: ConversationId, agentId: String): ApiResult<Unit>
}
