/*
 * Read-only values view of a PersistentHashMap; size and contains defer to the map, and iteration
 * walks its root node.
 */
package unnamed

internal class MapValuesCollection<K, V>(
    private val map: PersistentHashMap<K, V>
) : BaseCollection<V>(), PersistentCollection<V> {

    override fun contains(element: V) = map.containsValue(element)

    override val size: Int get() = map.size

    override fun iterator(): Iterator<V> = MapValuesIterator(map.node)
}
