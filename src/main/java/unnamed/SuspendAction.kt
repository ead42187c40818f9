/*
 * Declares a single suspending method, awaitCompletion, which takes no arguments and returns no
 * result.
 */
package unnamed

interface SuspendAction {
    suspend fun awaitCompletion()
}
