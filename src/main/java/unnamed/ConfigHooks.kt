/*
 * Declares an initial value and three callback factories that take a ResultSource with scope and
 * execute or cleanup context values; the error factory returns a coroutine-aware handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal interface ConfigHooks {
    val initialValue: Any?
    fun createCallback(): (scope: Any?, it: ResultSource<*>, executeCtxValue: Any?) -> Unit
    fun createErrorCallback(): (it: ResultSource<*>, cleanupCtxValue: Any?, executeCtxValue: Any?) -> (cause: Throwable?, cleanupCtxValue: Any?, context: CoroutineContext) -> Unit
    fun createCompletionCallback(): (error: Any?, scope: Any?, executeCtxValue: Any?) -> Any?
}
