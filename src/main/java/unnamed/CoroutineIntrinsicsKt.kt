/*
 * Creates or starts a coroutine from a suspend lambda that has a receiver, routing it through the
 * interceptor of the completion's context. createCoroutine only builds it, wrapped in
 * SafeContinuation with COROUTINE_SUSPENDED, and leaves the start to the caller.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

public fun <R, T> (suspend  R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
        SafeContinuation(
            createCoroutineUnintercepted(receiver, completion).intercepted(),
            COROUTINE_SUSPENDED
        )

public fun <R, T> (suspend  R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    // Resuming with Unit runs the body straight away, with no SafeContinuation wrapper.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
