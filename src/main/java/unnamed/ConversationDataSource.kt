/*
 * Declares suspend operations that save, delete, look up and page through stored conversations.
 * Lookups go by conversation id or by line id and external number. Every call must run inside a
 * coroutine or another suspend function.
 */
package unnamed

import java.util.Date

/**
 * The contract DBConversationDataSource fulfils; its members are the ones the implementation overrides.
 */
interface ConversationDataSource {
    suspend fun saveAll(conversations: List<Conversation>)

    suspend fun save(conversation: Conversation)

    suspend fun deleteAll()

    suspend fun deleteByLineId(lineId: Int)

    suspend fun deleteEmpty()

    suspend fun clear()

    suspend fun get(id: String): Conversation?

    suspend fun getByLineAndNumber(lineId: Int, externalNumber: String): Conversation?

    suspend fun getWithLastMessage(id: String): Conversation?

    suspend fun getChunk(date: Date): List<Conversation>
}
