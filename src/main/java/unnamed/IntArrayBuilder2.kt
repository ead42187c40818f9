/*
 * Collects UInt values in a growable buffer that starts from existing data, counting all of that
 * data as filled, and returns a trimmed copy when asked.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
class IntArrayBuilder2(bufferWithData: UIntArray) : GrowableBuffer() {
    private var buffer: UIntArray
    private var size: Int

    init {
        buffer = bufferWithData
        size = bufferWithData.size
        // Guarantees at least 10 slots; for example, a 4-element seed grows to max(10, 4 × 2) =
        // 10.
        ensureCapacity(10)
    }

    override fun getArray(): Any = this@IntArrayBuilder2.toArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Capacity at least doubles, so a size-10 buffer that needs 11 becomes 20.
            val newSize = requiredCapacity.coerceAtLeast(buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun size(): Int = this@IntArrayBuilder2.size

    fun append(value: UInt) {
        ensureCapacity()
        val index = size()
        size = index + 1
        buffer[index] = value
    }

    fun toArray(): UIntArray {
        // Copies only the filled prefix and drops the spare capacity.
        return buffer.copyOf(size())
    }
}
