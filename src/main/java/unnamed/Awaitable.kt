/*
 * Contract for anything a coroutine can suspend on until it completes.
 */
package unnamed

interface Awaitable {
    suspend fun await()
}
