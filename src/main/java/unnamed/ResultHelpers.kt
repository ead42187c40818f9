/*
 * Converts between Result and a raw state value in which a failure is boxed as HandledException,
 * unboxing the cause on the way back.
 */
package unnamed

import kotlin.coroutines.Continuation

public fun <T> unwrapResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is HandledException) {
        Result.failure(state.cause)
    } else {
        Result.success(state as T)
    }

public fun <T> Result<T>.wrapResult(): Any? =
    fold({ it }, { HandledException(it) })

public fun <T> Result<T>.wrapResultForCaller(caller: CancellableCaller<*>): Any? =
    fold({ it }, { HandledException(it) })
