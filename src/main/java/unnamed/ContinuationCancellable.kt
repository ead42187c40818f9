/*
 * Wraps a continuation as a non-cancellable completion handler that resumes it with Unit once
 * onCancel is called.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationCancellable(val continuation: Continuation<Unit>) : CompletionHandlerNode() {
    override fun isCancellable(): Boolean {
        return false
    }

    override fun onCancel(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
