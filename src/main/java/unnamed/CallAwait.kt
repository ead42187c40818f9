/*
 * Suspends on a cancellable coroutine while the call is enqueued through Firebase Performance's
 * OkHttp wrapper; the same callback also handles cancellation.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun Call2.awaitCall(): Response = suspendCancellableCoroutine { continuation ->
    val callback = OkHttpCallContinuation(this, continuation)
    FirebasePerfOkHttpClient.enqueue(this, callback)
    continuation.invokeOnCancellation(callback)
}
