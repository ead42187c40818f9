/*
 * Coroutine that passes its final state, after unwrapResult, to a wrapped continuation. A resumes
 * it through its interceptor via ContinuationDispatcher, and h1 calls resumeWith on it directly.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine

open class ResumeContinuation<T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {

    override fun A(state: Any?) {
        ContinuationDispatcher.resumeCancellable(
            continuation.intercepted(),
            unwrapResult(state, continuation)
        )
    }

    /**
     * Gives the wrapped continuation as the caller frame for stack traces, or null when it is not
     * a stack frame. This frame itself reports no element.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun h1(state: Any?) {
        continuation.resumeWith(unwrapResult(state, continuation))
    }

    open fun onCancellation() {}

    final override fun x0(): Boolean = true
}
