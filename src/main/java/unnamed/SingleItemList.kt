/*
 * Read-only attribute array holding one value at a fixed index: size is 1, get returns the value
 * only at that index, set always throws, and iteration yields the value once.
 */
package unnamed

internal class SingleItemList<T : Any>(val value: T, val index: Int) : AttributeArray<T>() {

    override val size: Int
        get() = 1

    /**
     * Any other index, even one out of range, gives null rather than throwing.
     */
    override fun get(index: Int): T? {
        return if (index == this.index) value else null
    }

    override fun set(index: Int, value: T) {
        throw IllegalStateException()
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {

            private var hasNextItem = true

            override fun hasNext(): Boolean = hasNextItem

            override fun next(): T {
                if (!hasNextItem) throw NoSuchElementException()
                hasNextItem = false
                return value
            }
        }
    }
}
