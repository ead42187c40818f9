/*
 * Listener with a single refresh action, extending BaseListener.
 */
package unnamed

interface Refreshable2 : BaseListener {

    fun refresh()
}
