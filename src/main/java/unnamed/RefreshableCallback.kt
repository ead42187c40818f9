/*
 * Presenter for a RefreshableView that adds a refresh request callback.
 */
package unnamed

interface RefreshableCallback : BasePresenter<RefreshableView> {
    fun onRefresh()
}
