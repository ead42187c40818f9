package unnamed

/**
 * The screen a people search presenter renders to.
 */
interface PeopleSearchView2 {

    fun clearSearch()

    fun toggleEmptyStateVisibility(state: EmptyStateViewState)

    fun displaySearchResults(contacts: List<ViewBase>)
}
