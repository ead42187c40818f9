package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that wraps the given coroutine [context].
 */
class ContextScope(context: CoroutineContext) : CoroutineScope {
    /**
     * The context is used exactly as given; no Job is added.
     */
    override val coroutineContext: CoroutineContext = context

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
