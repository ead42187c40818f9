/*
 * Read-only collection of V values that also implements ExtendedInterface.
 */
package unnamed

class CollectionHolder<out K, out V> : Collection<V>, ExtendedInterface {
    companion object {
        inline fun <K, V> unwrap(holder: CollectionHolder<K, V>): BackingMap {
            throw NullPointerException()
        }
    }
}
