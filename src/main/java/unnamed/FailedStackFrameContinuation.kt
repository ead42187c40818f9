/*
 * Singleton coroutine frame and continuation that ends the frame chain, since callerFrame is null,
 * uses an empty context and reports a fixed synthetic stack element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private object FailedStackFrameContinuation : CoroutineStackFrame, Continuation<Any?> {
    override val callerFrame: CoroutineStackFrame? get() = null
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override val stackTraceElement: StackTraceElement? get() =
        StackTraceFactory.create(
            walkerClass = StackWalkingFailed::class,
            method = "failedToCaptureStackFrame",
            fileName = "StackWalkingFailed.kt",
            lineNumber = 8,
        )

    /**
     * Any resumption, success or failure, ignores the result and only calls
     * StackWalkingFailed.reportFailure.
     */
    override fun resumeWith(result: Result<Any?>) = StackWalkingFailed.reportFailure()
}
