package unnamed

/**
 * A date range of a filter, both ends in the backend's date format.
 */
data class CallDateRange(
    val start: String,
    val end: String,
)
