/*
 * Set kept as the keys of a concurrent map, each with a true marker; addAll is synchronized, clear
 * and toList are not.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class ConcurrentSet<T> {
    val items: ConcurrentMap<T, Boolean> = ConcurrentHashMap()
    @Synchronized
    fun addAll(elements: List<T>) {
        items.putAll(elements.map { it to true })
    }

    fun clear() = items.clear()
    fun toList(): List<T> = items.keys.toList()
}
