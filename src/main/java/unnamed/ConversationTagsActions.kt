/*
 * Implements TagsFilterController by forwarding each suspending call to one of three injected
 * collaborators, holding no state of its own.
 */
package unnamed

class ConversationTagsActions(
    private val getCallTypesUseCase: TagsFilterUseCase,
    private val selectTagUseCase: CallFilterCleanable,
    private val searchTagUseCase: TagSelectionHandler
) : TagsFilterController {

    /**
     * Loading, refreshing and reloading all go to getCallTypesUseCase; select and unselect go to
     * selectTagUseCase; search goes to searchTagUseCase.
     */
    override suspend fun loadCallTypes() {
        getCallTypesUseCase.loadCallTypes()
    }

    override suspend fun refreshCallTypes() {
        getCallTypesUseCase.refreshCallTypes()
    }

    override suspend fun searchTags(query: String) {
        searchTagUseCase.search(query)
    }

    override suspend fun selectTag(tag: Tag) {
        selectTagUseCase.select(tag)
    }

    override suspend fun unselectTag(tag: Tag) {
        selectTagUseCase.unselect(tag)
    }

    override suspend fun reloadTags() {
        getCallTypesUseCase.reloadTags()
    }
}
