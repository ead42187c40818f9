/*
 * Listener pair for a screen's start and stop transitions.
 */
package unnamed

interface ScreenLifecycleListener {
    fun onStart()
    fun onStop()
}
