/*
 * Declares three callbacks, for started, stopped and cleared, with no default bodies.
 */
package unnamed

internal interface ListenerCallbacks {
    fun onStarted()

    fun onStopped()

    fun onCleared()
}
