package unnamed

/** A call end held back while a carrier transfer is in progress, replayed when it is dismissed. */
data class PendingCallEnd(
    val call: Call,
    val shouldOpenCallEndedView: Boolean,
    val delayMs: Long,
)
