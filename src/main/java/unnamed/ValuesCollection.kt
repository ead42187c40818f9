/*
 * Presents a HashMapBuilder's values as a live collection. size, contains and iteration read the
 * builder, and clear empties the whole builder. add throws UnsupportedOperationException, since a
 * value has no key to go with it.
 */
package unnamed

class ValuesCollection<K, V>(builder: HashMapBuilder<K, V>) :
    SizedCollection<V>(), MutableCollection<V> {
    override val size: Int get() = builder.size
    val builder: HashMapBuilder<K, V> = builder

    override fun add(element: V): Boolean { throw UnsupportedOperationException() }
    override fun clear() { builder.clear() }
    override operator fun contains(element: V): Boolean { return builder.containsValue(element) }
    override fun iterator(): MutableIterator<V> { return ValueIterator(builder) }
}
