package unnamed

/**
 * A screen-level error the user can retry: retryRequest is what the retry loads again.
 */
interface RetryableError {
    val retryRequest: String
}
