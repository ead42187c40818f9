package unnamed

import kotlin.collections.AbstractMap

/**
 * Base class for read-only maps whose contents are supplied by the derived class.
 *
 * The derived class has to implement the following members:
 *  * [count]
 *  * [keyItems]
 *  * [entryItems]
 *  * [valueItems]
 */
abstract class ViewBackedMap<K, V> : AbstractMap<K, V>() {

    abstract fun count(): Int

    abstract fun keyItems(): Set<K>

    abstract fun valueItems(): Collection<V>

    abstract fun entryItems(): Set<Map.Entry<K, V>>

    /**
     * Each view property is final and calls its abstract member on every read, so no result is
     * cached here.
     */
    final override val size: Int
        get() = count()

    final override val keys: Set<K>
        get() = keyItems()

    final override val values: Collection<V>
        get() = valueItems()

    final override val entries: Set<Map.Entry<K, V>>
        get() = entryItems()
}
