package unnamed

/**
 * What the tags filter screen asks for, passed on to the filter's use cases.
 */
class TagsFilterController(
    private val tagsFilterUseCase: TagsFilterUseCase,
    private val tagSelectionHandler: TagSelectionHandler,
    private val callFilterCleanable: CallFilterCleanable,
) {
    suspend fun loadTags() = tagsFilterUseCase.getTags()

    suspend fun typeText(text: String) = tagsFilterUseCase.search(text)

    suspend fun selectTag(tag: Tag) = tagSelectionHandler.selectTag(tag)

    suspend fun unselectTag(tag: Tag) = tagSelectionHandler.unselectTag(tag)

    suspend fun clearAll() = callFilterCleanable.clear()

    suspend fun done() = tagsFilterUseCase.save()
}
