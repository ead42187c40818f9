/*
 * Declares one suspending refresh operation, callable only from coroutines.
 */
package unnamed

interface Refreshable4 {
    suspend fun refresh()
}
