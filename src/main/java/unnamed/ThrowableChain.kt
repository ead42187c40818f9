package unnamed

import io.ktor.utils.io.tryCopyException

public fun Throwable.withCause(cause: Throwable?): Throwable {
    // Copies this exception with the given cause, keeping the original stack trace
    if (cause == null || this.cause == cause) return this
    // If copying fails, this exception is returned unchanged and without the cause.
    val result = tryCopyException(this, cause) ?: return this
    result.stackTrace = stackTrace
    return result
}
