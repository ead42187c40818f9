package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A [SuspendableMap] kept in memory for the life of the process (the user and availability caches
 * of the object graph).
 */
class InMemorySuspendableMap<K : Any, V : Any> : SuspendableMap<K, V> {
    private val values = ConcurrentHashMap<K, V>()

    override suspend fun put(key: K, value: V) {
        values[key] = value
    }

    override suspend fun containsKey(key: K): Boolean = values.containsKey(key)

    override suspend fun get(key: K): V? = values[key]

    override suspend fun clear() {
        values.clear()
    }
}
