/*
 * Suspending store mapping message ids to funnel id models, with removal per funnel, per message
 * or entirely.
 */
package unnamed

interface FunnelMessageStore {
    suspend fun findFunnelByMessageId(messageId: String): MmsFunnelIdModel?
    suspend fun saveFunnel(funnelId: MmsFunnelIdModel)
    suspend fun clearFunnel(funnelId: String)
    suspend fun removeMessage(messageId: String)
    suspend fun clear()
}
