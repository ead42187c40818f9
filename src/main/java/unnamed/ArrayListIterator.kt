/*
 * Moves through a fixed array both ways using the cursor from IndexedIterator: next reads then
 * advances, and previous steps back then reads, so calling one after the other returns the same
 * element.
 */
package unnamed

import java.util.NoSuchElementException

internal class ArrayListIterator<T>(
    private val items: Array<T>,
    index: Int,
    size: Int,
) : IndexedIterator<T>(index, size) {

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val i = index
        index = i + 1
        return items[i]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        val i = index - 1
        index = i
        return items[i]
    }
}
