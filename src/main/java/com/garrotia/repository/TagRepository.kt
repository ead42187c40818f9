/*
 * Serves tag lists from TagCache and falls back to the remote CallTagsRepository when the cache is
 * empty, filling the cache only after a successful fetch. Call tags are saved through one of two
 * sources, chosen by the mandatory-tagging flag.
 */
package com.garrotia.repository

import unnamed.CallTagRepository
import unnamed.CallTagsRepository
import unnamed.ApiResult
import unnamed.ApiResult.Success
import unnamed.Tag
import unnamed.TagApiDataSource
import unnamed.TagCache
import unnamed.success

internal class TagRepository(
    private val cache: TagCache,
    private val dataSource: CallTagsRepository,
    private val tagDataSource: TagApiDataSource,
) : CallTagRepository {

    override suspend fun clearTags() = cache.clearAll()

    override suspend fun deleteCallTags(callId: String) = tagDataSource.extendMandatoryTagging(callId)

    /**
     * A failed result is passed back unchanged and leaves the cache as it was, so a failed refresh
     * never clears the tags already held.
     */
    override suspend fun refreshTags(): ApiResult<List<Tag>> {
        val tags = dataSource.getTags()

        if (tags is Success) {
            cache.setAll(tags.value)
        }

        return tags
    }

    override suspend fun getCompanyTags(): ApiResult<List<Tag>> {
        val cachedTags = cache.getAll()

        // An empty cache counts as a miss, so a company with no tags goes to the remote source on
        // every call.
        return if (cachedTags.isNotEmpty()) {
            cachedTags.success()
        } else {
            refreshTags()
        }
    }

    override suspend fun addTags(callId: String, tags: List<Tag>, isMandatoryTagging: Boolean): ApiResult<Unit> {
        return if (isMandatoryTagging) {
            tagDataSource.saveTags(callId, tags)
        } else {
            dataSource.addCallTags(callId, tags)
        }
    }
}
