package unnamed

/**
 * A group of history calls between the same two parties, newest first.
 */
data class CallStatus(val calls: List<Call3>)
