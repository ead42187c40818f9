/*
 * Memory cache that reads its strong level first, falls back to the weak level, and stores new
 * entries only in the strong level. A single lock guards every member; get can call remove while
 * holding it because JVM monitors are reentrant. Size, limits and trimming all concern the strong
 * level alone.
 */
package unnamed

/** A [MemoryCache] that combines weak and strong references. */
internal class TwoLevelMemoryCache(
    val strongCache: ImageCache2,
    val weakCache: ImageCache
) : MemoryCache {
    private val lock = Any()

    override fun get(key: MemoryCache.MemoryCacheKey): MemoryCache.MemoryCacheValue? = synchronized(lock) {
        var value = strongCache.getEntry(key)
        if (value == null) {
            value = weakCache.getEntry(key)
        }
        // An entry whose image can no longer be shared is evicted, but still returned this time.
        if (value != null && !value.bitmap.isShareable) {
            remove(key)
        }
        value
    }

    override fun getSize(): Long = synchronized(lock) { strongCache.size }

    override fun getCount(): Long = synchronized(lock) { strongCache.maxEntries }

    override fun getMaxSize(): Long = synchronized(lock) { strongCache.maxSize }

    override fun setMaxSize(value: Long) {
        synchronized(lock) {
            strongCache.maxSize = value
        }
    }

    override fun trimToSize(size: Long) {
        synchronized(lock) {
            strongCache.trimToSize(size)
        }
    }

    fun remove(key: MemoryCache.MemoryCacheKey): Boolean {
        return synchronized(lock) {
            val removedStrong = strongCache.remove(key)
            // Both levels are queried before the results are combined, so the key leaves both even
            // when the strong one held it.
            val removedWeak = weakCache.remove(key)
            removedStrong || removedWeak
        }
    }

    override fun put(key: MemoryCache.MemoryCacheKey, value: MemoryCache.MemoryCacheValue) {
        synchronized(lock) {
            val size = value.bitmap.calculateMemoryUsage()
            // Negative sizes throw IllegalStateException before anything is stored.
            check(size >= 0) {
                "Image size must be non-negative: $size"
            }
            strongCache.put(key, value.bitmap, value.extras, size)
        }
    }

    override fun clear() {
        synchronized(lock) {
            strongCache.clear()
            weakCache.clear()
        }
    }
}
