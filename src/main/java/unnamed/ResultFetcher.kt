/*
 * Declares one suspending fetch with no return value, so it must be called from a coroutine.
 */
package unnamed

interface ResultFetcher {
    suspend fun fetch()
}
