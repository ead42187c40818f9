/*
 * Defines a size-bounded image cache keyed by MemoryCache keys; callers give each entry's size,
 * and the cache can be trimmed or given a new maximum.
 */
package unnamed

interface ImageCache2 {
    fun getEntry(key: MemoryCache.MemoryCacheKey): MemoryCache.MemoryCacheValue?
    fun clear()
    fun put(key: MemoryCache.MemoryCacheKey, image: Drawable2, extras: Map<String, Any>, size: Long)
    fun trimToSize(size: Long)
    fun containsKey(key: MemoryCache.MemoryCacheKey): Boolean
    fun getSize(): Long
    fun getMaxSize(): Long
    fun setMaxSize(value: Long)
    fun getMaxEntries(): Long
}
