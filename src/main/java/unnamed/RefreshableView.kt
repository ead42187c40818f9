package unnamed

interface RefreshableView : BaseView {
    /**
     * Invoked when the view should reload its content.
     */
    fun onRefresh()
}
