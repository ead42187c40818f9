package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element carrying a mutable flag.
 */
internal class CoroutineFlagElement() : AbstractCoroutineContextElement(CoroutineFlagElement) {
    /**
     * Mutable: every context holding this element instance sees the same flag.
     */
    var active = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
