/*
 * FIFO queue of ints in a ring buffer whose capacity is a power of two, so indices wrap by masking
 * with capacity - 1. addLast writes at tail, removeFirst reads at head, and the buffer doubles as
 * soon as tail meets head, so head == tail always means empty.
 */
package unnamed

internal class IntArrayDeque(minCapacity: Int = 8) {

    private var elements: IntArray
    private var head = 0
    private var tail = 0
    private var mask: Int

    init {
        if (minCapacity < 1) {
            Preconditions.fail("capacity must be >= 1")
        }
        if (minCapacity > 1 shl 30) {
            Preconditions.fail("capacity must be <= 2^30")
        }
        // Rounds up to a power of two: 5 gives highestOneBit(4) shl 1 = 8, while 8 stays 8.
        val initialCapacity = if (Integer.bitCount(minCapacity) == 1) {
            minCapacity
        } else {
            Integer.highestOneBit(minCapacity - 1) shl 1
        }
        mask = initialCapacity - 1
        elements = IntArray(initialCapacity)
    }

    fun addLast(element: Int) {
        elements[tail] = element
        tail = mask and (tail + 1)
        if (tail == head) {
            grow()
        }
    }

    fun removeFirst(): Int {
        val head = head
        if (head == tail) throw ArrayIndexOutOfBoundsException()
        val elementInt = elements[head]
        this.head = mask and (head + 1)
        return elementInt
    }

    fun clear() {
        tail = head
    }

    val isEmpty: Boolean
        get() = head == tail

    private fun grow() {
        val oldCapacity = elements.size
        val newCapacity = oldCapacity shl 1
        // Doubling a capacity of 2^30 overflows Int to a negative size, which is caught here.
        if (newCapacity < 0) throw RuntimeException("Max array capacity exceeded")
        val newElements = IntArray(newCapacity)
        val headPortionSize = oldCapacity - head
        // Unwraps the ring in order: with capacity 4 and head 2, old slots 2,3,0,1 become new
        // slots 0,1,2,3.
        elements.copyInto(destination = newElements, startIndex = head, endIndex = oldCapacity)
        elements.copyInto(destination = newElements, destinationOffset = headPortionSize, startIndex = 0, endIndex = head)
        elements = newElements
        head = 0
        tail = oldCapacity
        mask = newCapacity - 1
    }
}
