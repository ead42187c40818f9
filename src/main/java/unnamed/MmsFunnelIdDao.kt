package unnamed

import androidx.room.Dao

@Dao
interface MmsFunnelIdDao {
    suspend fun upsertFunnelId(funnelId: MmsFunnelIdModel)

    suspend fun getFunnelId(messageId: String): MmsFunnelIdModel?

    suspend fun deleteFunnelIdFromMessageId(messageId: String)

    suspend fun deleteFunnelIdFromFunnelId(funnelId: String)

    suspend fun deleteAll()
}
