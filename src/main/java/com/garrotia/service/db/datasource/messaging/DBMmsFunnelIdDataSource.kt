/*
 * Keeps a link between message IDs and funnel IDs by passing each call to a FunnelMessageStore;
 * links are saved as pairs, looked up by message ID, and removed by message, by funnel, or all at
 * once.
 */
package com.garrotia.service.db.datasource.messaging

import unnamed.FunnelMessageStore
import unnamed.MmsFunnelIdDataSource
import unnamed.MmsFunnelIdModel

class DBMmsFunnelIdDataSource(
    private val mmsFunnelIdDao: FunnelMessageStore,
) : MmsFunnelIdDataSource {

    override suspend fun deleteAll() {
        mmsFunnelIdDao.clear()
    }

    override suspend fun deleteByMessageId(messageId: String) {
        mmsFunnelIdDao.removeMessage(messageId)
    }

    override suspend fun getMmsFunnelId(messageId: String): String? {
        // Returns null when no link is stored for the message.
        return mmsFunnelIdDao.findFunnelByMessageId(messageId)?.funnelId
    }

    override suspend fun saveMmsFunnelId(funnelId: String, messageId: String) {
        mmsFunnelIdDao.saveFunnel(MmsFunnelIdModel(funnelId = funnelId, messageId = messageId))
    }

    override suspend fun deleteByFunnelId(funnelId: String) {
        mmsFunnelIdDao.clearFunnel(funnelId)
    }
}
