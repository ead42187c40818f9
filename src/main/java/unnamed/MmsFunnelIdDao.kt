/*
 * A Room DAO for MMS funnel ids that also fulfils FunnelMessageStore by forwarding each store
 * method to the matching DAO call.
 */
package unnamed

import androidx.room.Dao

@Dao
interface MmsFunnelIdDao : FunnelMessageStore {
    suspend fun upsertFunnelId(funnelId: MmsFunnelIdModel)

    suspend fun getFunnelId(messageId: String): MmsFunnelIdModel?

    suspend fun deleteFunnelIdFromMessageId(messageId: String)

    suspend fun deleteFunnelIdFromFunnelId(funnelId: String)

    suspend fun deleteAll()

    // The same store under the names its callers use.
    override suspend fun findFunnelByMessageId(messageId: String) = getFunnelId(messageId)
    override suspend fun saveFunnel(funnelId: MmsFunnelIdModel) = upsertFunnelId(funnelId)
    /**
     * Mind the pairing: clearFunnel takes a funnel id and deletes by funnel id, while
     * removeMessage deletes by message id.
     */
    override suspend fun clearFunnel(funnelId: String) = deleteFunnelIdFromFunnelId(funnelId)
    override suspend fun removeMessage(messageId: String) = deleteFunnelIdFromMessageId(messageId)
    override suspend fun clear() = deleteAll()
}
