/*
 * Hands out one shared empty stack trace array instead of allocating a new one on each call.
 */
package unnamed

internal object StackTraceUtils {

    private val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()

    fun getEmptyStackTrace(): Array<StackTraceElement> {
        return EMPTY_STACK_TRACE
    }
}
