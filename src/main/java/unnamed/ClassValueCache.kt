package unnamed

// Whether java.lang.ClassValue can be loaded at runtime
private val classValueAvailable = runCatching {
    // forName throws when the class is absent; runCatching turns that into false.
    Class.forName("java.lang.ClassValue")
}.isSuccess

/**
 * Each call returns a new ClassCache wrapping compute.
 */
internal fun <V : Any> createCache(compute: (Class<*>) -> V): MemoizingCache<V> {
    return ClassCache(compute)
}
