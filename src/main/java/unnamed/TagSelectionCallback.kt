package unnamed

/**
 * Receives the full list of selected tags in a single call.
 */
interface TagSelectionCallback : BaseListener {
    fun onTagsSelected(selectedTags: List<Tag>)
}
