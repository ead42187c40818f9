/*
 * Builds a marker frame named _COROUTINE.className with method _, copying the file name and line
 * from the exception's topmost frame.
 */
package unnamed

internal val COROUTINE_SUFFIX = "_COROUTINE"

internal fun createStackTraceElement(exception: Throwable, className: String): StackTraceElement =
    exception.buildStackTraceElement(className)

internal fun <E : Throwable> E.buildStackTraceElement(className: String): StackTraceElement {
    val depth = 0
    val element = stackTrace[depth]
    return StackTraceElement(
        "$COROUTINE_SUFFIX.$className",
        "_",
        element.fileName,
        element.lineNumber
    )
}
