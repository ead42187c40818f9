/*
 * Flattens a sequence lazily: each outer element goes through transformer, then iteratorFunction
 * gives an inner iterator whose elements are emitted in order. The iterator keeps a three-state
 * flag, so hasNext can be called repeatedly without using up outer elements, and next also works
 * without a prior hasNext.
 */
package unnamed

import java.util.NoSuchElementException

internal class MappedSequence<T, R, E>(
    sequence: FilterableSequence<T>,
    transformer: (T) -> R,
    iterator: (R) -> Iterator<E>,
) : FilterableSequence<E> {
    private val sequence = sequence
    private val transformer = transformer
    private val iteratorFunction = iterator

    override fun iterator(): Iterator<E> {
        return object : Iterator<E> {
            private val outerIterator = sequence.iterator()
            private var itemIterator: Iterator<E>? = null

            // 0 = not yet known, 1 = next element ready, 2 = exhausted
            private var state = 0

            /**
             * Reuses the current inner iterator while it has elements, otherwise pulls outer
             * elements until one gives a non-empty inner iterator. Example: outer a and b, where a
             * maps to nothing and b to 1 and 2, leaves itemIterator on b's iterator with state 1.
             */
            private fun advance(): Boolean {
                val currentIterator = itemIterator
                if (currentIterator != null && currentIterator.hasNext()) {
                    state = 1
                    return true
                }

                while (outerIterator.hasNext()) {
                    val outerElement = outerIterator.next()
                    val innerIterator = iteratorFunction(transformer(outerElement))

                    if (innerIterator.hasNext()) {
                        itemIterator = innerIterator
                        state = 1
                        return true
                    }
                }

                // State 2 is final, so later calls return false or throw without touching the
                // outer iterator again.
                state = 2
                itemIterator = null
                return false
            }

            override fun hasNext(): Boolean {
                if (state == 1) {
                    return true
                }
                if (state == 2) {
                    return false
                }
                return advance()
            }

            override fun next(): E {
                if (state == 2) {
                    throw NoSuchElementException()
                }
                if (state == 0) {
                    val hasNext = advance()
                    if (!hasNext) {
                        throw NoSuchElementException()
                    }
                }
                // Resetting to 0 makes the next call check the inner iterator again, since this
                // element may be its last.
                state = 0
                return itemIterator!!.next()
            }
        }
    }
}
