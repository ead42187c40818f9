package unnamed

/**
 * The text of a call summary notification.
 */
data class CallQualityViewState(val message: String)
