/*
 * Stores funnel ids as plain strings against message ids, and a lookup gives null when none is
 * stored.
 */
package unnamed


interface MmsFunnelIdDataSource {
    suspend fun deleteAll()
    suspend fun deleteByMessageId(messageId: String)
    suspend fun getMmsFunnelId(messageId: String): String?
    suspend fun saveMmsFunnelId(funnelId: String, messageId: String)
    suspend fun deleteByFunnelId(funnelId: String)
}
