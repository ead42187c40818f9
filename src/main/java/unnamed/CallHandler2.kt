/*
 * Declares one suspending operation that processes a given Call.
 */
package unnamed

interface CallHandler {

    suspend fun execute(call: Call)
}
