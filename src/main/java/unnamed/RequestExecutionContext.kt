package unnamed

/**
 * Holds an attempt number and a nullable previous response code.
 */
data class RequestExecutionContext(
    val attemptNumber: Int,
    val previousResponseCode: Int?,
)
