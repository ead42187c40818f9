package com.garrotia.service.db.datasource

import unnamed.CacheTag
import unnamed.EntityMapper3
import unnamed.Tag
import unnamed.TagCache
import unnamed.TeamStore

internal class DBTagDataSource(
    private val tagDao: TeamStore,
    private val cacheMapper: EntityMapper3<CacheTag, Tag>
) : TagCache {
    override suspend fun getAll(): List<Tag> = tagDao.getAllTags().map { cacheMapper.toModel(it) }

    override suspend fun clearAll() {
        tagDao.deleteAll()
    }

    override suspend fun setAll(tags: List<Tag>) {
        // The table is emptied first, so tags missing from the list do not survive a setAll call.
        tagDao.deleteAll()
        tagDao.insertAll(tags.map { cacheMapper.toEntity(it) })
    }

    override suspend fun countAll(): Int = tagDao.countAllTags()

    override suspend fun countCached(): Int = tagDao.countCachedTags()

    /**
     * This throws NoSuchElementException for an unknown key. containsKey checks the same key
     * without throwing.
     */
    suspend fun get(key: Int): Tag =
        tagDao.getTagById(key)?.let(cacheMapper::toModel) ?: throw NoSuchElementException()

    suspend fun containsKey(key: Int): Boolean =
        tagDao.getTagById(key) != null
}
