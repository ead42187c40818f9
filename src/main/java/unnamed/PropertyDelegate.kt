/*
 * Describes a property reference that can also be called on a receiver T to get V.
 */
package unnamed

interface PropertyDelegate<T, V> : PropertyReference<V>, (T) -> V {
    val getter: Getter<T, V>

    public abstract fun getDelegate(receiver: T): Any

    interface Getter<T, V> : PropertyReference.Getter<V>, (T) -> V
}
