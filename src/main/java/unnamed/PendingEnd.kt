package unnamed

/**
 * It holds info when a call is scheduled to be ended
 */
data class PendingEnd(
    val call: Call4,
    val shouldOpenCallEndedView: Boolean,
    val delayMs: Long
)
