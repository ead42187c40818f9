/*
 * Appends values to a backing array that grows to at least double its size when it needs more
 * room, and hands out copies trimmed to the filled length.
 */
package unnamed

/**
 * Growable buffer of unsigned shorts.
 */
internal class ShortArrayBuilder(bufferWithData: UShortArray) : GrowableBuffer() {
    var buffer: UShortArray = bufferWithData
    /**
     * Starts at the input length, so all of the initial data counts as filled.
     */
    override var size: Int = bufferWithData.size
        private set

    override val array: Any
        get() = copyData()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Example: a buffer of size 10 that needs 11 grows to 20, and one that needs 50 grows
            // to 50.
            val newCapacity = requiredCapacity.coerceAtLeast(buffer.size * 2)
            buffer = buffer.copyOf(newCapacity)
        }
    }

    fun append(c: UShort) {
        ensureCapacity()
        buffer[size++] = c
    }

    fun copyData(): UShortArray {
        return buffer.copyOf(size)
    }

    init {
        ensureCapacity(10)
    }
}
