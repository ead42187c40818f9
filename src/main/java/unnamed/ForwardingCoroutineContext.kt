/*
 * Wraps a CoroutineContext and forwards every operation to it; plus and minusKey rewrap their
 * results through the subclass's wrap, so context arithmetic keeps returning the subclass's
 * wrapper type.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Forwards to a delegating [CoroutineContext] implementation
 */
abstract class ForwardingCoroutineContext(private val delegate: CoroutineContext) : CoroutineContext {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }


    /**
     * Equality and hash are the delegate's own, with other passed to the delegate unchanged.
     */
    override fun equals(other: Any?): Boolean {
        return delegate == other
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return delegate[key]
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // The current wrapper is passed as old so that wrap can carry over anything it holds.
        return wrap(this, delegate.minusKey(key))
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return wrap(this, delegate.plus(context))
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }

    /**
     * Return some CoroutineContext implementation that wraps the newly passed [CoroutineContext] instance.
     */
    abstract fun wrap(old: CoroutineContext, newContext: CoroutineContext): ForwardingCoroutineContext
}
