package unnamed

interface PeopleSearchView : BasePresenter<PeopleSearchView2> {

    fun search(searchInput: String)

    fun clearSearch()

    fun showNoResults()

    /**
     * Each contact maps to its own Boolean flag (null: unknown), while isInCall applies to the whole list.
     */
    fun showPeople(peopleMap: Map<ContactInfo, Boolean?>, isInCall: Boolean)
}
