/*
 * Presenter contract bound to TeammatesView, with suspend calls for refreshing, paging, filtering,
 * searching and updating the selection. updateSelection takes a result page, the selected strings
 * and whether to clear the list.
 */
package unnamed

interface TeammatePickerPresenter : BasePresenter<TeammatesView> {
    suspend fun refresh()
    suspend fun loadMore()
    suspend fun refreshFilters()
    suspend fun onEditedChanged(isEdited: Boolean)
    suspend fun search(query: String)
    suspend fun updateSelection(
        page: PeopleSearchResult,
        selected: List<String>,
        clearList: Boolean
    )

    suspend fun clear()
}
