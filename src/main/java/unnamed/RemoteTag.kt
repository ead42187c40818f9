/*
 * JSON body that links a tag to a taggable object, with a default context and type.
 */
package unnamed

data class RemoteTag(
    @JsonName("context") val context: String = "tag_list",
    @JsonName("tag_id") val tagId: Int,
    @JsonName("taggable_id") val taggableId: String,
    @JsonName("taggable_type") val taggableType: String = "Call",
)
