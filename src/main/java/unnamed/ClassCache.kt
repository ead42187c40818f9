/*
 * Memoizes a value per Class; under a race, both callers get whichever value was stored first.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ClassCache<V>(private val compute: (Class<*>) -> V) : MemoizingCache<V>() {
    private val cache = ConcurrentHashMap<Class<*>, V>()

    override fun compute(key: Class<*>): V = cache[key] ?: compute.invoke(key).let { v ->
        cache.putIfAbsent(key, v) ?: v
    }
}
