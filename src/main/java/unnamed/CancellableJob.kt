package unnamed

import java.util.concurrent.CancellationException

/**
 * A job that exposes a cancellation exception.
 */
@InternalApi
interface CancellableJob : kotlinx.coroutines.g {
    /**
     * Typed as java.util.concurrent.CancellationException, not a coroutine-specific type.
     */
    val cancellationException: CancellationException
}
