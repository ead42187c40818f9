/*
 * Collects bytes in a growable array that starts with the given bytes as data; append writes after
 * the last byte, and get returns a copy trimmed to size.
 */
package unnamed

class ByteArrayBuilder2(
    bufferWithData: ByteArray
) : GrowableBuffer<ByteArray>() {

    private var buffer: ByteArray

    private var size: Int

    init {
        buffer = bufferWithData
        size = bufferWithData.size

        ensureCapacity(10)
    }

    override fun size(): Int = size

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the length, so a length of 10 needing 11 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(value: Byte) {
        ensureCapacity()

        buffer[size()] = value
        size += 1
    }

    override fun get(): ByteArray = buffer.copyOf(size())
}
