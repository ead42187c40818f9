package unnamed

val REMOVED_TASK = StateFlowSymbol("REMOVED_TASK")
val CLOSED_EMPTY = StateFlowSymbol("CLOSED_EMPTY")



/** @suppress */
public fun nanosToMillis(timeNanos: Long): Long = timeNanos / 1_000_000L

/**
 * Converts the time from milliseconds to nanoseconds.
 *
 * Non-positive values give 0 and values that would overflow give [Long.MAX_VALUE].
 *
 * @param timeMillis The time in milliseconds
 * @return The time corresponding to the specified number of nanoseconds.
 */
public fun millisToNanos(timeMillis: Long): Long {
    return when {
        timeMillis <= 0L -> 0
        // The check runs before multiplying so it cannot overflow; anything from about 9.22e12 ms
        // up returns MAX_VALUE.
        timeMillis >= Long.MAX_VALUE / 1_000_000L -> Long.MAX_VALUE
        else -> timeMillis * 1_000_000L
    }
}
