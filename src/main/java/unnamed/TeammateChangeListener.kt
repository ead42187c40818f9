/*
 * Callback for a teammate change; the teammate argument may be null.
 */
package unnamed

interface TeammateChangeListener : BaseListener {
    fun onTeammateUpdated(teammate: Teammate?, isDeleted: Boolean)
}
