package unnamed

interface CallTagRepository {

    /**
     * Failures come back as Outcome values; clearTags returns nothing to inspect.
     */
    suspend fun getCompanyTags(): Outcome<List<Tag>>
    suspend fun refreshTags(): Outcome<List<Tag>>
    suspend fun clearTags()
    suspend fun addTags(
        callId: String,
        tags: List<Tag>,
        isMandatoryTagging: Boolean,
    ): Outcome<Unit>

    suspend fun deleteCallTags(callId: String): Outcome<Unit>
}
