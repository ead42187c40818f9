package unnamed

/**
 * The teammates screen's view contract. Implementations must also satisfy both listener
 * interfaces.
 */
interface TeammatesView : BaseListener2, BaseListener {
    fun render(viewState: TeammatesScreenState)
    fun setEdited(isEdited: Boolean)
    fun showTeammates(teammates: List<TeammateViewState>, nextToken: String?, hasMore: Boolean, clearList: Boolean)
    fun hideLoading()
}
