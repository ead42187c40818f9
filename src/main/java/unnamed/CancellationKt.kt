/*
 * Builds a CancellationException with the given message and attaches the given cause through
 * initCause.
 */
package unnamed

import java.util.concurrent.CancellationException

fun cancellationWithCause(message: String?, cause: Throwable?): CancellationException {
    return CancellationException(message).apply {
        initCause(cause)
    }
}
