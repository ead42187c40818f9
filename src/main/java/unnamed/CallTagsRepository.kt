/*
 * Declares tag lookups and attaching tags to a call, each wrapped in ApiResult.
 */
package unnamed

interface CallTagsRepository {
    suspend fun getTagDefinitions(): ApiResult<List<Team>>
    suspend fun getTags(): ApiResult<List<Tag>>
    suspend fun addCallTags(callId: String, tags: List<Tag>): ApiResult<Unit>
}
