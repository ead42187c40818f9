package unnamed

/**
 * The in-memory cache of the messages sent from this device (MessageCache): a message inserted
 * with a previous id is an update, one still PENDING is new.
 */
interface CacheWorkspaceMessageDataSource {
    val pendingMessages: Flow2<ChatItem>

    val messageUpdates: Flow2<ChatItem>

    suspend fun insertMessage(conversationId: String, message: CacheItem, previousId: String?, authorName: String?)

    suspend fun clearMessages()

    suspend fun deleteMessage(id: String)

    suspend fun getMessage(conversationId: String, id: String): CacheItem?

    // The other names the repositories use.
    suspend fun updateMessage(conversationId: String, message: CacheItem, previousMessageId: String?, authorName: String?) =
        insertMessage(conversationId, message, previousMessageId, authorName)

    suspend fun removeAll() = clearMessages()

    suspend fun findMessage(conversationId: String, id: String): CacheItem? = getMessage(conversationId, id)

    fun observeNewMessages(): Flow2<ChatItem> = pendingMessages

    fun observeExistingMessages(): Flow2<ChatItem> = messageUpdates
}
