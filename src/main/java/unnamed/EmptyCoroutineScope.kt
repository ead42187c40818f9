/*
 * Scope provider whose coroutine context is empty, holding no job or dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineScope : ScopeProvider {
    override val coroutineContext: CoroutineContext = EmptyCoroutineContext
}
