package unnamed

/**
 * The teammates screen's view contract, also a listener the router can find.
 */
interface TeammatesView : BaseListener {
    fun render(viewState: TeammatesScreenState)
    fun setEdited(isEdited: Boolean)
    fun showTeammates(teammates: List<TeammatesViewState>, nextToken: String?, hasMore: Boolean, clearList: Boolean)
    fun hideLoading()
}
