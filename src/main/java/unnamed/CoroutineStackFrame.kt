/*
 * Links a coroutine frame to its caller frame and an optional stack-trace element.
 */
package unnamed

internal interface CoroutineStackFrame {
    public val callerFrame: CoroutineStackFrame?

    public fun getStackTraceElement(): StackTraceElement?
}
