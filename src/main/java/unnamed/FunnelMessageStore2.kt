/*
 * Declares suspending deletes by funnel or message, a nullable message read, and a full clear.
 */
package unnamed

interface FunnelMessageStore2 {
    suspend fun deleteMessageInFunnel(funnelId: String, messageId: String)

    suspend fun deleteFunnel(funnelId: String)

    suspend fun deleteMessage(messageId: String)

    suspend fun readMessage(messageId: String): String?

    suspend fun clearAll()
}
