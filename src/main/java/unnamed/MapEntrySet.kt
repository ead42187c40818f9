/*
 * Base mutable set of map entries whose contains and remove defer to abstract entry-level hooks;
 * both are final, so every lookup and removal goes through those hooks.
 */
package unnamed

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    abstract fun containsEntryImpl(element: Map.Entry<K, V>): Boolean
    abstract fun removeEntryImpl(element: Map.Entry<K, V>): Boolean

    final override operator fun contains(element: E): Boolean {
        element ?: return false
        return containsEntryImpl(element)
    }

    final override fun remove(element: E): Boolean {
        element ?: return false
        return removeEntryImpl(element)
    }
}
