/*
 * Contract for running a Call4 from a coroutine; implementations may suspend while doing so.
 */
package unnamed

interface ApiCallExecutor {
    suspend fun execute(call: Call4)
}
