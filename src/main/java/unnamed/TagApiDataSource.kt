package unnamed

/** The REST side of call tags: tags saved on a call, and the mandatory-tagging time of a call extended. */
interface TagApiDataSource {
    suspend fun saveTags(callId: String, tags: List<Tag>): ApiResult<Unit>

    suspend fun extendMandatoryTagging(callId: String): ApiResult<Unit>
}
