/*
 * Extends BaseListener with a single onRefresh callback.
 */
package unnamed

interface ViewRefreshListener : BaseListener {
    fun onRefresh()
}
