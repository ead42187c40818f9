package unnamed

/** A call that hasn't ended: not hung up, declined, timed out, disconnected, failed or in error. */
fun Call.isActive(): Boolean = when (callStatus) {
    CallEventType.Disconnected, CallEventType.Hangup, CallEventType.Declined, CallEventType.RingingTimeout -> false
    is CallEventType.Failure, is CallEventType.Error -> false
    else -> true
}
