/*
 * Gets the value for a key, passing a compute function for it.
 */
package unnamed

interface ComputingCache<K, V> {
    fun get(key: K, compute: () -> V): V
}
