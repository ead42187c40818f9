/*
 * Bridges a ListenableFuture into a suspended coroutine by cancelling, resuming or failing the
 * continuation when run.
 */
package unnamed

import androidx.work.impl.b
import androidx.work.impl.c
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Resumes the continuation with the outcome of the observed future, or cancels it.
class FutureContinuationRunner<T>(
    private val futureToObserve: ListenableFuture<T>,
    continuation: CancellableContinuation<T>
) : Runnable {
    val continuation = continuation

    override fun run() {
        // Cancellation is checked first, so a cancelled future cancels the coroutine instead of
        // being read.
        if (futureToObserve.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resume(futureToObserve.b())
        } catch (e: ExecutionException) {
            // An ExecutionException here becomes an exceptional resume rather than escaping run.
            continuation.resumeWithException(e.c())
        }
    }
}
