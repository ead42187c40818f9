/*
 * Mutable entry view backed by a HashMapBuilder. size, clear, removal and iteration act on the
 * builder directly, while add always throws.
 */
package unnamed

internal class MutableEntrySet<K, V>(private val builder: HashMapBuilder<K, V>) : MapEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    override val size: Int
        get() = builder.size

    override fun containsEntryImpl(element: Map.Entry<K, V>): Boolean {
        val value = builder[element.key]
        // A null lookup may mean a missing key or a stored null, so containsKey decides. For
        // example, entry (k, null) matches only if k is present.
        return if (value != null) value == element.value else element.value == null && builder.containsKey(element.key)
    }

    override fun removeEntryImpl(element: Map.Entry<K, V>): Boolean {
        return builder.remove(element.key, element.value)
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return PersistentMapIterator(builder)
    }
}
