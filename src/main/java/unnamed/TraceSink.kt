/*
 * Receives trace section markers. Async sections are matched by method name and cookie.
 */
package unnamed

interface TraceSink {
    val isEnabled: Boolean

    fun beginSection(label: String)
    fun beginAsyncSection(methodName: String, cookie: Int)
    fun endAsyncSection(methodName: String, cookie: Int)
    fun flush()
}
