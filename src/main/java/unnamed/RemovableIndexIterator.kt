/*
 * Iterates indexes from 0 up to a size given at construction and leaves reading and deleting items
 * to subclasses. remove deletes the item that next just returned, then steps both index and size
 * back by one, so the following next reads the item that shifted into that slot.
 */
package unnamed

import java.util.NoSuchElementException

abstract class RemovableIndexIterator<T>(startingSize: Int) : MutableIterator<T> {

    private var index = 0
    private var canRemove = false
    private var size = startingSize

    override fun hasNext(): Boolean = index < size

    abstract fun getItem(index: Int): T
    abstract fun removeAt(index: Int)

    override fun next(): T {
        // Throws NoSuchElementException once index reaches size.
        if (!hasNext()) throw NoSuchElementException()
        return getItem(index).also {
            index++
            canRemove = true
        }
    }

    override fun remove() {
        // Allows one remove per next, so two removes in a row are refused.
        if (!canRemove) {
            throwIllegalStateException("Call next() before removing an element.")
        }
        removeAt(--index)
        size--
        canRemove = false
    }
}
