/*
 * Starts a coroutine and, if starting throws, reports the failure to a completion continuation and
 * then rethrows it to the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException

/** Resumes this continuation with the failure (unwrapping a dispatch exception) and rethrows it. */
fun Continuation<*>.resumeWithFailure(e: Throwable) {
    val exception = if (e is DispatchException) e.cause else e
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Resumes through the continuation's interceptor, so the start is dispatched; a throw while
 * dispatching goes to fatalCompletion, not to this continuation.
 */
internal inline fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithFailure(e)
    }

/**
 * Runs the block at once on the calling thread with no interceptor, so a synchronous throw from
 * its body also reaches completion.
 */
internal inline fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) =
    try {
        createCoroutineUnintercepted(receiver, completion).resumeWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
