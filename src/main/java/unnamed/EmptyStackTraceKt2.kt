/*
 * One shared zero-length StackTraceElement array; having no elements, it can't be altered through
 * sharing.
 */
package unnamed

val emptyStackTrace: Array<StackTraceElement> = arrayOf()
