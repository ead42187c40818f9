/*
 * Mutable iterator over a map builder's entries that forwards every call to a
 * PersistentHashMapBuilderIterator.
 */
package unnamed

internal class PersistentMapIterator<K, V>(builder: HashMapBuilder<K, V>) : Iterator<Map.Entry<K, V>>, MutableIterator<Map.Entry<K, V>> {

    /**
     * Eight EntryIterator slots are preallocated, each created with this iterator.
     */
    private val delegate: PersistentHashMapBuilderIterator<K, V, Map.Entry<K, V>> = PersistentHashMapBuilderIterator(
        builder,
        Array<NodeIterator<K, V, Map.Entry<K, V>>>(size = 8) { EntryIterator(this) }
    )

    /**
     * Forwards to the delegate's setValue for the given key.
     */
    fun replaceValue(key: K, newValue: V) {
        delegate.setValue(key, newValue)
    }

    override fun next(): Map.Entry<K, V> {
        return delegate.next()
    }

    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override fun remove() {
        delegate.remove()
    }
}
