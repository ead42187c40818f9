package unnamed

/**
 * A user's line as the call history, line filters and dialer see it: its id, name, number and
 * the country code of that number.
 */
data class CallHistoryData(
    val id: Int,
    val name: String,
    val number: String,
    val countryCode: String,
)
