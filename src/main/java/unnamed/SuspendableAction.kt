/*
 * One suspending action with no argument or result, run on request.
 */
package unnamed

interface SuspendableAction {
    suspend fun run()
}
