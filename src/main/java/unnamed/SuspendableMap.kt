/*
 * Declares a key-value map whose put, lookup and clear calls all suspend.
 */
package unnamed

interface SuspendableMap<K, V> {
    suspend fun put(key: K, value: V)
    suspend fun containsKey(key: K): Boolean
    suspend fun get(key: K): V?
    suspend fun clear()
}
