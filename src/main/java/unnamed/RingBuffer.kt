package unnamed

/**
 * A minimal array-backed ring buffer whose capacity is always a power of two.
 */
class RingBuffer<E>(
    minCapacity: Int
) {
    var elements: Array<E?>

    init {
        // Accepted range is 1 to 2^30, so the power-of-two rounding cannot overflow.
        if (minCapacity < 1) throwIllegalArgumentException("capacity must be >= 1")
        if (minCapacity > (1 shl 30)) throwIllegalArgumentException("capacity must be <= 2^30")
        // Rounds up to a power of two: 5 becomes 8, 8 stays 8, 1 stays 1.
        val capacity = if (minCapacity.countOneBits() == 1) minCapacity else ((minCapacity - 1).takeHighestOneBit() shl 1)
        elements = arrayOfNulls<Any?>(capacity) as Array<E?>
    }

    private var head = 0
    private var tail = 0

    private var mask = elements.size - 1

    fun addLast(element: E) {
        elements[tail] = element
        tail = (tail + 1) and mask
        // A full buffer makes tail equal head, so it grows at once; equal indexes then only ever
        // mean empty.
        if (tail == head) doubleCapacity()
    }

    private fun doubleCapacity() {
        val n = elements.size
        val r = n - head      // number of elements to the right of the head position
        val newCapacity = n shl 1 // double capacity
        // Doubling 2^30 gives 2^31, which overflows to a negative Int.
        if (newCapacity < 0) throw RuntimeException("Max array capacity exceeded")

        val a = arrayOfNulls<Any?>(newCapacity)
        elements.copyInto(a, 0, head, n)
        // With n = 8 and head = 3, slots 3..7 go to 0..4 and slots 0..2 go to 5..7, which keeps
        // the order.
        elements.copyInto(a, r, 0, head)
        elements = a as Array<E?>
        head = 0
        tail = n
        mask = newCapacity - 1
    }

    operator fun get(index: Int): E {
        if (index < 0 || index >= size) throw ArrayIndexOutOfBoundsException()
        return elements[(head + index) and mask]!!
    }

    fun isEmpty(): Boolean {
        return head == tail
    }

    fun removeFirst(): E? {
        if (head == tail) throw ArrayIndexOutOfBoundsException()
        val a = elements
        val h = head
        val element = a[h]
        a[h] = null // release the element and nulls out the reference in the array
        head = (h + 1) and mask
        return element
    }

    val size: Int
        get() = (tail - head) and mask
}
