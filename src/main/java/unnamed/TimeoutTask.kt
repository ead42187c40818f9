/*
 * A Runnable continuation that, when run, cancels its coroutine with a
 * TimeoutCancellationException carrying time, and that adds time to its debug name.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

/**
 * Cancels this coroutine with a timeout exception when run.
 */
class TimeoutTask<U, T: U>(
    @JvmField val time: Long,
    uCont: Continuation<U>
) : ResumeContinuation<T>(uCont.context, uCont), Runnable {
    override fun run() {
        cancelCoroutine(TimeoutCancellationException(time, context.delay, this))
    }

    override fun nameString(): String =
        "${super.nameString()}(timeMillis=$time)"
}
