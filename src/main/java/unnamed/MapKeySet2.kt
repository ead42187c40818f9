/*
 * Read-only key set view over a persistent hash map: contains and size delegate to the map, and
 * iteration walks its node tree.
 */
package unnamed

internal class MapKeySet2<K, V>(@JvmField val map: PersistentHashMap<K, V>) : AbstractImmutableSet<K>(), PersistentSet<K> {

    override fun contains(element: K): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<K> {
        return OctalTreeNode(map.node)
    }
}
