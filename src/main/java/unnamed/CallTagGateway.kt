package unnamed

/**
 * The tags of one call: read them, or replace them (the updated call, null when it failed).
 */
interface CallTagGateway {
    suspend fun getCallTags(callId: Long): List<Tag>
    suspend fun updateCallTags(callId: Long, tags: List<Tag>, isMandatoryTagging: Boolean, screen: String): Call3?
}
