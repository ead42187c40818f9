package unnamed

/**
 * Both values are optional Ints and either may be null independently.
 */
data class FailureReason(val title: Int?, val reason: Int?)
