package unnamed

/** A call that hasn't ended: not hung up, declined, timed out, disconnected, failed or in error. */
fun Call.isActive(): Boolean = when (callStatus) {
    CallEventType.Disconnected, CallEventType.Hangup, CallEventType.Declined, CallEventType.RingingTimeout -> false
    is CallEventType.Failure, is CallEventType.Error -> false
    else -> true
}

/** A call still ringing: not answered yet. */
fun Call.isRingingCall(): Boolean = callStatus == CallEventType.Ringing

/** A warm transfer under way: the transfer target is being called while the caller waits. */
fun Call.hasPendingWarmTransfer(): Boolean =
    callStatus == CallEventType.Transferring && transfer?.type == com.garrotia.entity.TransferType.WARM_TRANSFER
