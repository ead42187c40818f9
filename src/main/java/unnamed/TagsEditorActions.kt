/*
 * Presenter contract for editing a conversation's tags and note, then saving, discarding or
 * archiving. attach and detach both route through setView, with detach passing null.
 */
package unnamed

interface TagsEditorActions {

    fun setView(view: ConversationDetailsView?)

    fun attach(view: ConversationDetailsView) = setView(view)

    fun detach() = setView(null)

    suspend fun addTags(tags: List<Tag>)

    suspend fun removeTags(tags: List<Tag>)

    suspend fun updateNote(text: String)

    suspend fun refreshFilters()

    suspend fun save()

    suspend fun discard()

    suspend fun archive()
}
