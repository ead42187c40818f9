/*
 * Listener pair notified when a session starts and when it ends.
 */
package unnamed

interface SessionLifecycleListener {
    fun onSessionStart()
    fun onSessionEnd()
}
