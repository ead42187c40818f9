/*
 * Shows a mutable list in reverse order without copying it: element indexes pass through
 * reverseElementIndex and insertion points through reversePositionIndex before reaching the
 * wrapped list, and every write goes straight to that list. Its iterator drives the wrapped list's
 * iterator backwards.
 */
package unnamed

class ReversedList<T>(delegate: MutableList<T>) : SizedList<T>() {

    private val list: MutableList<T> = delegate

    override val size: Int
        get() = list.size

    override fun get(index: Int): T = list[reverseElementIndex(index)]


    override fun clear() {
        list.clear()
    }

    override fun add(index: Int, element: T) =
        list.add(reversePositionIndex(index), element)

    override fun removeAt(index: Int): T =
        list.removeAt(reverseElementIndex(index))

    override fun set(index: Int, element: T): T =
        list.set(reverseElementIndex(index), element)

    override fun listIterator(index: Int): MutableListIterator<T> {
        return object : MutableListIterator<T> {
            private val delegateIterator = list.listIterator(reversePositionIndex(index))

            /**
             * The delegate leaves its cursor after the new element, so stepping back puts that
             * element behind the cursor in reversed order, and the next next() returns what it
             * would have returned before the add.
             */
            override fun add(element: T) {
                delegateIterator.add(element)
                delegateIterator.previous()
            }

            override fun hasNext(): Boolean =
                delegateIterator.hasPrevious()

            override fun hasPrevious(): Boolean =
                delegateIterator.hasNext()

            override fun next(): T =
                delegateIterator.previous()

            /**
             * This view's next is the delegate's previous, so that index is translated back.
             */
            override fun nextIndex(): Int =
                reverseIteratorIndex(delegateIterator.previousIndex())

            override fun previous(): T =
                delegateIterator.next()

            override fun previousIndex(): Int =
                reverseIteratorIndex(delegateIterator.nextIndex())

            override fun remove() {
                delegateIterator.remove()
            }

            override fun set(element: T) {
                delegateIterator.set(element)
            }
        }
    }

    override fun iterator(): MutableIterator<T> =
        listIterator(0)

    override fun listIterator(): MutableListIterator<T> =
        listIterator(0)

}
