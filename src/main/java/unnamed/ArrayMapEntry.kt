/*
 * Exposes one slot of a pair of parallel key and value arrays as a mutable map entry. Every read
 * and write goes straight to the arrays at the fixed index.
 */
package unnamed

class ArrayMapEntry<K, V>(
    val keys: Array<out Any?>,
    val values: Array<Any?>,
    val index: Int
) : MutableMap.MutableEntry<K, V> {

    @Suppress("UNCHECKED_CAST")
    override val key: K
        get() = keys[index] as K

    @Suppress("UNCHECKED_CAST")
    override val value: V
        get() = values[index] as V

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        val prevValue: V = values[index] as V
        values[index] = newValue
        return prevValue
    }
}
