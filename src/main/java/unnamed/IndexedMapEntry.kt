/*
 * A map entry over parallel key and value arrays at one fixed index. Reads and setValue go
 * straight to the arrays, so writes show up in them.
 */
package unnamed

internal class IndexedMapEntry<K, V>(
    private val keys: Array<Any?>,
    private val values: Array<Any?>,
    private val index: Int,
) : MutableMap.MutableEntry<K, V> {
    @Suppress("UNCHECKED_CAST")
    override val key: K get() = keys[index] as K

    @Suppress("UNCHECKED_CAST")
    override val value: V get() = values[index] as V

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        val oldValue = values[index]
        values[index] = newValue
        return oldValue as V
    }

}
