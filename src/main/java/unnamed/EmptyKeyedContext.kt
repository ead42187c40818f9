/*
 * Empty context object: containsKey always answers false, and every read or write throws
 * IllegalStateException, so callers must check containsKey before get.
 */
package unnamed

/**
 * An empty [KeyedContext] that doesn't contain anything.
 */
object EmptyKeyedContext : KeyedContext(null) {
    /**
     * Always returns false.
     */
    public override fun containsKey(key: ContextKey<*>): Boolean = false

    /**
     * Casts the key and forwards to set, which throws.
     */
    public override fun setRaw(key: ContextKey<*>, value: Any) {
        @Suppress("UNCHECKED_CAST")
        set(key as ContextKey<Any>, value)
    }

    public fun <T> set(key: ContextKey<T>, value: T): Nothing = throw IllegalStateException("")

    public override fun <T> get(key: ContextKey<T>): T = throw IllegalStateException("")
}
