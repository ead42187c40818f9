/*
 * Backs CacheStore with a map the caller supplies, so entries are shared with anyone else holding
 * that map.
 */
package unnamed

import java.util.NoSuchElementException

class InMemoryCacheStore(private val inMemoryCache: MutableMap<String, AvailabilityItem>) : CacheStore {
  override suspend fun containsKey(key: String): Boolean {
    return inMemoryCache.containsKey(key)
  }

  override suspend fun put(key: String, value: AvailabilityItem) {
      inMemoryCache[key] = value
    }

  /**
   * A missing key throws NoSuchElementException instead of returning null, so check containsKey
   * first.
   */
  override suspend fun get(key: String): AvailabilityItem {
    return inMemoryCache[key] ?: throw NoSuchElementException("No value for key $key")
  }

  override suspend fun clear() {
    inMemoryCache.clear()
  }
}
