/*
 * An array of UnsignedLongs stored as a plain LongArray inside an inline value class. It is
 * exposed as a read-only Collection plus indexed get and set. Elements are wrapped on read and
 * unwrapped on write, so the storage holds raw long bits.
 */
package unnamed

@JvmInline
value class ULongArray
@PublishedApi
internal constructor(
    @PublishedApi
    internal val storage: LongArray,
) : Collection<UnsignedLongs> {
    /**
     * Creates a new array of the specified [size], with all elements initialized to zero.
     */
    public constructor(size: Int) : this(LongArray(size))

    public override val size: Int get() = storage.size

    public operator fun get(index: Int): UnsignedLongs = UnsignedLongs(storage[index])

    public operator fun set(index: Int, value: UnsignedLongs) {
        storage[index] = value.value
    }

    override fun contains(element: UnsignedLongs): Boolean {
        return storage.contains(element.value)
    }

    override fun containsAll(elements: Collection<UnsignedLongs>): Boolean {
        // The cast to Collection<*> lets elements of another type yield false instead of failing.
        // An empty collection gives true.
        return (elements as Collection<*>).all { it is UnsignedLongs && storage.contains(it.value) }
    }

    public override fun isEmpty(): Boolean = storage.isEmpty()

    public override fun iterator(): Iterator<UnsignedLongs> = ULongIterator(storage)

    private class ULongIterator(
        private val array: LongArray,
    ) : Iterator<UnsignedLongs> {
        // Points at the next element to return and only grows, so each iterator passes over the
        // array once.
        var index = 0

        override fun hasNext() = index < array.size

        // Once the array is exhausted, throws NoSuchElementException carrying the current index as
        // its message.
        override fun next() =
            if (index < array.size) {
                UnsignedLongs(array[index++])
            } else {
                throw NoSuchElementException(
                    index.toString(),
                )
            }
    }
}
