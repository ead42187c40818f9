package unnamed

interface ConversationApi {

    /**
     * Every call returns Result2<Unit>, which carries only the outcome and no data.
     */
    suspend fun archiveConversation(conversationId: String): Result2<Unit>

    suspend fun deleteCall(callId: Long): Result2<Unit>
    suspend fun deleteConversation(conversationId: String): Result2<Unit>
    /**
     * The bulk calls take a list of ConversationId. The others take one id string, except
     * deleteCall, which takes a numeric call id.
     */
    suspend fun markIdsRead(ids: List<ConversationId>): Result2<Unit>
    suspend fun markIdsUnread(ids: List<ConversationId>): Result2<Unit>
    suspend fun muteConversations(ids: List<ConversationId>): Result2<Unit>
    suspend fun deleteMessages(ids: List<ConversationId>): Result2<Unit>
    suspend fun unarchiveConversation(conversationId: String): Result2<Unit>
    suspend fun pinConversation(conversationId: String): Result2<Unit>
    suspend fun unpinConversation(conversationId: String): Result2<Unit>
    suspend fun assignConversation(conversationId: String, agentId: String): Result2<Unit>
}
