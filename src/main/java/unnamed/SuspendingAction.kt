/*
 * A single suspending operation, run by calling execute from a coroutine.
 */
package unnamed

interface SuspendingAction {
    suspend fun execute()
}
