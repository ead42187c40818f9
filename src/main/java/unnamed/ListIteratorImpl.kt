/*
 * A mutable list iterator over a StateBackedList. index is the position just before the cursor,
 * and lastReturned is the element last returned by next or previous, or -1 when there is none.
 * Each operation first compares the list's modCount with the recorded value and throws
 * ConcurrentModificationException if they differ. add, remove and set record the new value after
 * they change the list.
 */
package unnamed

import java.util.ConcurrentModificationException

internal class ListIteratorImpl<T>(
    private val list: StateBackedList<T>,
    offset: Int,
) : MutableListIterator<T> {
    /**
     * Starting at offset - 1 makes the first next() return list[offset]; offset 0 gives -1, so
     * hasPrevious is false.
     */
    private var index: Int = offset - 1
    private var lastReturned: Int = -1
    private var expectedModCount: Int = ListSupport.modCount(list)

    override fun add(element: T) {
        checkForComodification()

        list.add(index + 1, element)
        lastReturned = -1
        index += 1
        expectedModCount = ListSupport.modCount(list)
    }

    private fun checkForComodification() {
        if (ListSupport.modCount(list) != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun hasNext(): Boolean = index < list.size - 1

    override fun hasPrevious(): Boolean = index >= 0

    override fun next(): T {
        checkForComodification()
        lastReturned = index + 1
        ListSupport.checkElementIndex(lastReturned, list.size)
        return list[lastReturned].also { index = lastReturned }
    }

    override fun nextIndex(): Int = index + 1

    override fun previous(): T {
        checkForComodification()
        ListSupport.checkElementIndex(index, list.size)
        lastReturned = index

        return list[lastReturned].also { index -= 1 }
    }

    override fun previousIndex(): Int = index

    override fun remove() {
        checkForComodification()
        list.removeAt(lastReturned)
        // Leaves the cursor just before the removed spot in both directions: next returning 2 then
        // remove gives index 1, and previous returning 2 (index already 1) also gives 1.
        index = lastReturned - 1
        lastReturned = -1
        expectedModCount = ListSupport.modCount(list)
    }

    override fun set(element: T) {
        checkForComodification()

        if (lastReturned < 0) {
            ListSupport.throwNoLastReturned()
        }

        list[lastReturned] = element
        expectedModCount = ListSupport.modCount(list)
    }
}
