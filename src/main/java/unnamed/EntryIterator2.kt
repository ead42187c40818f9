/*
 * Iterates by delegating to iterator. remove deletes the map entry at index and then sets index to
 * -1, so a repeated remove does nothing.
 */
package unnamed

internal class EntryIterator2 : MutableIterator<MutableMap.MutableEntry<Any, Any>> {
    lateinit var map: OrderedMap<Any, Any>

    var index = 0

    lateinit var iterator: Iterator<MutableMap.MutableEntry<Any, Any>>

    override fun next(): MutableMap.MutableEntry<Any, Any> = iterator.next()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun remove() {
        if (index != -1) {
            map.removeAt(index)
            index = -1
        }
    }
}
