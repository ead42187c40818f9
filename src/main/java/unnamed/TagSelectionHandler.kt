/*
 * Two suspending calls: one selects a tag, the other unselects it.
 */
package unnamed

interface TagSelectionHandler {
    suspend fun selectTag(tag: Tag)
    suspend fun unselectTag(tag: Tag)
}
