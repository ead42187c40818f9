/*
 * Walks a tree depth-first in pre-order, returning each item before its children. The stack holds
 * the parent iterators to resume later. After each next(), either current has items left or the
 * stack is empty, so hasNext only needs to check current.
 */
package unnamed

internal class TreeIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack = arrayListOf<Iterator<T>>()
    private var current: Iterator<T> = rootIterator

    private fun descend(item: T) {
        val children = getChildIterator(item)
        if (children != null && children.hasNext()) {
            stack.add(current)
            current = children
        } else {
            // For example, with root [A, B] and A's children [a1], after a1 this pops back to the
            // root iterator, so B comes next.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        val value = current.next()
        descend(value)
        return value
    }
}
