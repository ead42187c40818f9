package unnamed

/**
 * A call is ongoing from ringing until it is hung up, declined, times out or fails.
 */
fun Call.isOngoing(): Boolean = when (callStatus) {
    CallEventType.Disconnected, CallEventType.Hangup, CallEventType.RingingTimeout, CallEventType.Declined,
    is CallEventType.Failure, is CallEventType.Error -> false
    else -> true
}
