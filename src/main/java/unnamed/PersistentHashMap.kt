/*
 * Immutable map backed by an HW2 node keyed by hash code: reads delegate to the node, and put and
 * remove return a new map instead of changing this one. The size is stored beside the node and
 * updated on each new map, and a change that leaves the node as it was returns the same instance.
 */
package unnamed

internal open class PersistentHashMap<K, V>(
    val node: HW2<K, V>,
    override val size: Int,
) : unnamed.V<K, V>() {

    override fun containsKey(key: K): Boolean = node.k(key.hashCode(), key, 0)

    final override val entries: Set<Map.Entry<K, V>> get() = entryIterator()

    fun entryIterator(): QW0<Map.Entry<K, V>> = mQ1(this)

    override fun get(key: K): V? = node.o(key.hashCode(), key, 0)

    override val keys: QW0<K> get() = oQ1(this)

    override val values: IW0<V> get() = qQ1(this)

    open fun put(key: K, value: V): PersistentHashMap<K, V> {
        // A null result means no new node, so this map is returned unchanged; otherwise the new
        // size is the old size plus mutableNode.b().
        val mutableNode = node.P(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(mutableNode.a(), size + mutableNode.b())
    }

    open fun remove(key: K): PersistentHashMap<K, V> {
        val newNode = node.Q(key.hashCode(), key, 0)
        return when {
            // An identical node means nothing changed, so the same instance is returned.
            node === newNode -> this
            // A null node after removal yields the shared empty map rather than a map wrapping
            // null.
            newNode == null -> emptyOf()
            else -> PersistentHashMap(newNode, size - 1)
        }
    }

    companion object {
        private val EMPTY = PersistentHashMap(HW2.e.a(), 0)

        fun <K, V> emptyOf(): PersistentHashMap<K, V> =
            @Suppress("UNCHECKED_CAST")
            EMPTY as PersistentHashMap<K, V>
    }

}
