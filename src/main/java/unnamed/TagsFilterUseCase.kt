/*
 * Tags filter actions: search by text, load tags, and save.
 */
package unnamed

interface TagsFilterUseCase {
    suspend fun search(text: String)
    suspend fun getTags()
    suspend fun save()
}
