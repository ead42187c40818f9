/*
 * Collects unsigned bytes in a growable buffer that starts out holding every byte of the given
 * array, and returns copies trimmed to the bytes written.
 */
package unnamed

internal class ByteArrayBuilder(
    bufferWithData: UByteArray
) : GrowableBuffer() {
    private var buffer: UByteArray = bufferWithData
    private var size: Int = buffer.size

    init {
        ensureCapacity(10)
    }

    override val array: Any get() = toTrimmedArray()

    /**
     * Grows to the larger of the request and double the current length; for example, a 4-byte
     * buffer asked for 10 becomes 10, and asked for 5 becomes 8.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(MathUtils.coerceAtLeast(requiredCapacity, buffer.size * 2))
        }
    }

    fun writeByte(c: UByte) {
        ensureCapacity()
        buffer[size++] = c
    }

    fun toTrimmedArray(): UByteArray {
        return buffer.copyOf(size)
    }

    override fun size(): Int {
        return size
    }
}
