/*
 * Stores tags for each work id. addTags inserts one TaggedWorkSpec per tag, so an empty set
 * inserts nothing.
 */
package unnamed

interface WorkTagStore {
    fun insertTag(workTag: TaggedWorkSpec)

    fun getTagsForWork(id: String): List<String>

    fun removeTagsForWork(id: String)

    public fun addTags(
        id: String,
        tags: Set<String>,
    ) {
        for (tag in tags) {
            insertTag(TaggedWorkSpec(tag, id))
        }
    }
}
