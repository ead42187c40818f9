/*
 * Hands out one shared empty stack-trace array instead of allocating one per call.
 */
package unnamed

private val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()
internal fun getEmptyStackTrace(): Array<StackTraceElement> = EMPTY_STACK_TRACE
