/*
 * Declares a single suspending run call for work that takes no arguments.
 */
package unnamed

interface SuspendableTask {
    suspend fun run()
}
