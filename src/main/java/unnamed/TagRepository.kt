/*
 * Reads the tags of a call and updates them, returning the resulting Call.
 */
package unnamed

internal interface TagRepository {

    suspend fun getTags(callId: Long): List<Tag>

    suspend fun updateTags(
        callId: Long,
        tags: List<Tag>,
        isMandatoryTagging: Boolean,
        screen: String,
    ): Call
}
