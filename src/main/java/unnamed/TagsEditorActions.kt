package unnamed

/**
 * Presenter operations for the tags editor. Tag changes arrive as lists.
 */
interface TagsEditorActions : BasePresenter<TagsEditorView> {

    suspend fun onStartLoading()

    suspend fun onFinishLoading()

    suspend fun notifyTagsAdded(tags: List<Tag>)

    suspend fun notifyTagsRemoved(tags: List<Tag>)

    suspend fun notifyCommentChanged(text: String)

    suspend fun save()

    suspend fun discard()
}
