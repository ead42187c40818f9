/*
 * Cache contract keyed by Long; stored CallItem values may be null.
 */
package unnamed

interface NoteCache {
    fun put(key: Long, value: CallItem?)

    fun putAll(list: List<CallItem>)

    fun remove(key: Long)

    fun getAll(): List<CallItem?>

    fun get(key: Long): CallItem?

    fun clear()
}
