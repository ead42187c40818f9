/*
 * View contract that switches among empty, loading and item-list displays.
 */
package unnamed

interface ListView : BaseListener {

    fun showEmpty()

    fun showLoading()

    fun showItems(viewStateList: List<IntegrationViewState>)
}
