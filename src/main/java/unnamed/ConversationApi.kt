package unnamed

interface ConversationApi {

    /**
     * Every call returns ApiResult<Unit>, which carries only the outcome and no data.
     */
    suspend fun archiveConversation(conversationId: String): ApiResult<Unit>

    suspend fun deleteCall(callId: Long): ApiResult<Unit>
    suspend fun deleteConversation(conversationId: String): ApiResult<Unit>
    /**
     * The bulk calls take a list of ConversationId. The others take one id string, except
     * deleteCall, which takes a numeric call id.
     */
    suspend fun markIdsRead(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun markIdsUnread(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun muteConversations(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun deleteMessages(ids: List<ConversationId>): ApiResult<Unit>
    suspend fun unarchiveConversation(conversationId: String): ApiResult<Unit>
    suspend fun pinConversation(conversationId: String): ApiResult<Unit>
    suspend fun unpinConversation(conversationId: String): ApiResult<Unit>
    suspend fun assignConversation(conversationId: String, agentId: String): ApiResult<Unit>
}
