/*
 * Listener notified when a session starts and when it ends.
 */
package unnamed

interface SessionLifecycle : BaseListener {

    fun onSessionStart()

    fun onSessionEnd()
}
