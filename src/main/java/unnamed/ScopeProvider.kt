/*
 * Exposes a single coroutine context for any code handed an instance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ScopeProvider {
    val coroutineContext: CoroutineContext
}
