/*
 * Retry state holding the final exception, built with Int.MAX_VALUE and null.
 */
package unnamed

public class FinalFailure<T : Any>(
    public val finalException: Throwable
) : RetryState<T>(Int.MAX_VALUE, null)
