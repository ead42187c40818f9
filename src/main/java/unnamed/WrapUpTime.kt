package unnamed

/**
 * The wrap-up time range after a call, in seconds.
 */
data class WrapUpTime(val minSeconds: Int, val maxSeconds: Int)
