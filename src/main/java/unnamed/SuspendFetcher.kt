/*
 * Declares one suspending await call that takes no arguments and returns nothing.
 */
package unnamed

interface SuspendFetcher {
    suspend fun await()
}
