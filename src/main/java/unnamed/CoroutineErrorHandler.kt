/*
 * A coroutine context element that is given exceptions, looked up by its companion Key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineErrorHandler : CoroutineContext.Element {
    fun handleException(context: CoroutineContext, exception: Throwable)
    companion object Key : CoroutineContext.Key<CoroutineErrorHandler>
}
