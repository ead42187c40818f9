/*
 * Shared zero-length StackTraceElement array, usable wherever an empty stack trace is needed.
 */
package unnamed

val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()
