/*
 * Wraps a CoroutineContext as a CoroutineScope whose close() cancels that context, so it can be
 * used in use blocks.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineContextHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }
}
