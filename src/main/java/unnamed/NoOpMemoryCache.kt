/*
 * Memory cache that reports itself as empty and never returns an entry, but forwards every put to
 * the wrapped weak cache. Trimming and clearing do nothing.
 */
package unnamed

internal class NoOpMemoryCache(
    private val weakMemoryCache: MemoryCache
) : MemoryCache2 {
    override val size: Long get() = 0

    /**
     * Can be assigned, but no member here reads it.
     */
    override var maxSize: Long = 0

    override val maxEntries: Long get() = 0

    override fun containsKey(key: MemoryCacheKey): Boolean = false

    override fun getEntry(key: MemoryCacheKey): MemoryCacheValue? = null

    override fun put(key: MemoryCacheKey, image: Drawable2, extras: Map<String, Any?>, size: Long) {
        weakMemoryCache.put(key, image, extras, size)
    }

    override fun trimToSize(size: Long) {}

    override fun clear() {}
}
