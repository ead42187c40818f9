package unnamed

interface CallTagRepository {

    /**
     * Failures come back as Outcome values; sync returns nothing to inspect.
     */
    suspend fun fetchTags(): Outcome<List<Tag>>
    suspend fun fetchAllTags(): Outcome<List<Tag>>
    suspend fun sync()
    suspend fun updateCallTags(
        callId: String,
        tags: List<Tag>,
        isMandatoryTagging: Boolean,
    ): Outcome<Unit>

    suspend fun deleteCallTags(callId: String): Outcome<Unit>
}
