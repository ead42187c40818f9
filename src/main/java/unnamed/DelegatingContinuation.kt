/*
 * Forwards each resume result to delegate while reporting its own context. For stack-frame walking
 * it gives the delegate as caller frame when that is a CoroutineStackFrame, and no element of its
 * own.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public class DelegatingContinuation<T> : Continuation<T>, CoroutineStackFrame {

    public override val callerFrame: CoroutineStackFrame? get() = (delegate as? CoroutineStackFrame)
    public override val stackTraceElement: java.lang.StackTraceElement? get() = null

    public override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    public override val context: CoroutineContext
    public val delegate: Continuation<T>

    public constructor(delegate: Continuation<T>, context: CoroutineContext) {

        this.delegate = delegate
        this.context = context
    }


}
