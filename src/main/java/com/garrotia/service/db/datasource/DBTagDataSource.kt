package com.garrotia.service.db.datasource

import unnamed.CacheTag
import unnamed.CacheMapper
import unnamed.Tag
import unnamed.TagCache
import unnamed.TagDao

internal class DBTagDataSource(
    private val tagDao: TagDao,
    private val cacheMapper: CacheMapper<CacheTag, Tag>
) : TagCache {
    override suspend fun getAll(): List<Tag> = tagDao.getAll().map { cacheMapper.toEntity(it) }

    override suspend fun clearAll() {
        tagDao.deleteAll()
    }

    override suspend fun setAll(tags: List<Tag>) {
        // The table is emptied first, so tags missing from the list do not survive a setAll call.
        tagDao.deleteAll()
        tagDao.insertAll(tags.map { cacheMapper.toCache(it) })
    }

    override suspend fun countAll(): Int = tagDao.getAll().size

    override suspend fun countCached(): Int = tagDao.getAll().size

    /**
     * This throws NoSuchElementException for an unknown key. containsKey checks the same key
     * without throwing.
     */
    suspend fun get(key: Int): Tag =
        tagDao.get(key)?.let(cacheMapper::toEntity) ?: throw NoSuchElementException()

    suspend fun containsKey(key: Int): Boolean =
        tagDao.get(key) != null

    /** The id of the company's tag that marks conference calls, which the history search filters on. */
    suspend fun getConferenceTagId(): Int? = tagDao.getConferenceTagId()

    /** The id of the company's tag that marks dropped voicemails, which the history search filters on. */
    suspend fun getVoicemailDropTagId(): Int? = tagDao.getVoicemailDropTagId()
}
