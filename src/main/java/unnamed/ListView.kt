package unnamed

interface ListView : BaseListener2 {

    fun showEmpty()

    fun showLoading()

    /**
     * Each call receives a complete List rather than a set of changes.
     */
    fun showItems(viewStateList: List<IntegrationViewState>)
}
