package unnamed

/**
 * Ends the given ongoing call; suspends, so call it from a coroutine.
 */
interface CallTerminator {
    suspend fun terminateCall(call: OngoingCall)
}
