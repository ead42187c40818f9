package unnamed

/**
 * A wrap-up time as the calling preferences show it: its range in seconds and the label that reads it out.
 */
data class WrapUpTimeState(val minSeconds: Int, val maxSeconds: Int, val label: String)
