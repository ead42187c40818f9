/*
 * Presents a persistent hash map's entries as a read-only set whose size, membership and iteration
 * all read the map directly.
 */
package unnamed

class MapEntrySet2<K, V>(private val map: PersistentHashMap<K, V>) : AbstractImmutableSet<Map.Entry<K, V>>(),
    PersistentSet<Map.Entry<K, V>> {

    override val size: Int
        get() = map.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        // Java callers may pass null here
        if ((element as Any?) == null) return false
        // A null lookup is ambiguous, so the entry matches only if its value is null and the key
        // is actually present.
        val value = map.get(element.key) ?: return element.value == null && map.containsKey(element.key)
        return value == element.value
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> = PartitionedMapIterator(map.node)
}
