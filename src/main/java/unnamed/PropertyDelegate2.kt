/*
 * Adds setValue to a read-only delegate, so properties it backs can also be written.
 */
package unnamed

interface PropertyDelegate<T, V> : ReadOnlyDelegate<T, V> {
    override fun getValue(thisRef: T, property: PropertyInfo<*>): V
    fun setValue(thisRef: T, property: PropertyInfo<*>, value: V)
}
