/*
 * Declares a suspending operation that ends the call with the given UUID string.
 */
package unnamed

interface CallTerminator {
    suspend fun endCall(callUuid: String)
}
