/*
 * Callback with a single onRefresh method. It is not a fun interface, so implementing it needs an
 * object expression.
 */
package unnamed

interface RefreshListener {
    fun onRefresh()
}
