/*
 * Declares one suspending operation that ends the given call.
 */
package unnamed

interface CallTerminator2 {
    suspend fun terminateCall(call: Call3)
}
