/*
 * Declares start and stop hooks for a service and its current state.
 */
package unnamed

interface ServiceLifecycle {
    fun init()
    fun shutdown()

    val currentState: KronosTime
}
