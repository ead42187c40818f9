/*
 * Lets callers register and unregister listeners for ListenerEvent notifications.
 */
package unnamed

interface ListenerRegistry4 {
    fun addListener(listener: Listener<ListenerEvent>)
    fun removeListener(listener: Listener<ListenerEvent>)
}
