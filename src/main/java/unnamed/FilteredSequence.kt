/*
 * Lazily yields the source's items up to the first one the predicate rejects. The iterator looks
 * ahead one item and caches it together with a three-valued state. Because of that cache, repeated
 * hasNext calls never consume extra source items.
 */
package unnamed

internal class FilteredSequence<T>(
    private val sequence: FilterableSequence<T>,
    private val predicate: (T) -> Boolean
) : FilterableSequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator: Iterator<T> = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Iteration ends at the first item that does not match the predicate.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextState = 1
                    nextItem = item
                    return
                }
            }
            // This is reached when the source is exhausted or the item fails. The state then stays
            // 0 and calcNext is never called again, so later items are never examined.
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            // The unchecked cast lets a nullable T pass through, since nextItem is declared T?
            // only to allow storage.
            val result = nextItem as T

            nextItem = null
            // Resetting to -1 makes the next call fetch a fresh item. For example, source 1, 2, 5,
            // 3 with predicate "below 4" yields 1 and 2, then 5 sets the state to 0.
            nextState = -1

            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            
            return nextState == 1
        }
    }
}
