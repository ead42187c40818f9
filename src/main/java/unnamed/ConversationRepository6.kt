package unnamed

interface ConversationRepository6 {

    /**
     * Observations are streams, while paging is a one-shot suspend call with an optional token.
     */
    fun observeConversationState(conversationId: String): Flow2<ChatItem>

    fun observeMessages(conversationId: String): Flow2<ChatItem>

    suspend fun fetchPage(conversationId: String, nextToken: String?): ApiResult<EngagementPage>
}
