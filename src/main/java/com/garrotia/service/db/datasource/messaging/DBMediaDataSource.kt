/*
 * Adds, deletes and reads media rows tied to a message through the DAO, mapping between Media
 * objects and entities that carry the owning message id.
 */
package com.garrotia.service.db.datasource.messaging

import android.database.sqlite.SQLiteConstraintException
import unnamed.Logger
import unnamed.LogContext
import unnamed.Media
import unnamed.MediaDao
import unnamed.MediaDataSource
import unnamed.MediaMapper

class DBMediaDataSource(
    private val mediaDao: MediaDao,
    private val dbMediaMapper: MediaMapper,
    private val logger: Logger
) : MediaDataSource {
    override suspend fun addMedias(messageId: String, medias: List<Media>) {
        try {
            mediaDao.insertAll(dbMediaMapper.toEntities(medias, messageId))
        } catch (exception: SQLiteConstraintException) {
            logger.e(
                "Can't add medias because message id:$messageId doesn't exist in DB",
                exception,
                contexts = setOf(LogContext.messaging())
            )
        }
    }

    override suspend fun deleteByIds(ids: List<Long>) = mediaDao.deleteByIds(ids)

    suspend fun getMedias(messageId: String): List<Media> =
        dbMediaMapper.toMedias(mediaDao.getMedias(messageId))
}
