package unnamed

import java.io.Closeable

// Closes the receiver; when a failure is already in flight, a failure to close is added to it as suppressed.
public fun Closeable?.closeFinally(cause: Throwable?) {
    when {
        this == null -> {}
        // With no failure in flight, an exception thrown by close propagates to the caller.
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
}
