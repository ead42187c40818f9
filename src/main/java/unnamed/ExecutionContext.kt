package unnamed

/**
 * Subset functionality of the [kotlin.coroutines.CoroutineContext] for non-suspending CoroutineScopes.
 */
public interface ExecutionContext {
    /**
     * Key for the elements of [ExecutionContext]. [E] is a type of element with this key.
     */
    public interface Key<E : Element>

    /**
     * An element of the [ExecutionContext]. An element of the coroutine context is a singleton context by itself.
     */
    public interface Element : ExecutionContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: Key<*>

        /**
         * A single element is a one-entry context: it returns itself only when the keys match.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation.invoke(initial, this)

        /**
         * Removing its own key leaves the empty context; any other key leaves it unchanged.
         */
        public override fun minusKey(key: Key<*>): ExecutionContext =
            if (this.key == key) EmptyExecutionContext else this
    }

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: Key<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: ExecutionContext): ExecutionContext =
        if (context === EmptyExecutionContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // When acc is emptied, the element stands alone instead of being paired with the
                // empty context. For example, with A held and A' sharing its key, A + A' gives
                // just A'.
                if (removed === EmptyExecutionContext) element else {
                    // The incoming element goes last, so for (A + B) + A' the result combines B
                    // with A', and A is dropped.
                    CombinedExecutionContext(removed, element)
                }
            }

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: Key<*>): ExecutionContext

    public companion object {
        @JvmField
        public val EmptyContext: ExecutionContext = EmptyExecutionContext
    }
}
