/*
 * Holds an immutable list in one array of at most 32 elements. Each update copies into a fresh
 * array and returns a new instance, leaving this one unchanged. When a change would go past 32
 * elements, the work passes to a TreePersistentVector, with the full buffer as its root and the
 * overflow as its tail, or to the builder for bulk additions. Results that become empty return the
 * shared EMPTY instance.
 */
package unnamed

/**
 * Array-backed [PersistentList] holding at most 32 elements.
 * Once it is full, further additions continue in a [TreePersistentVector].
 */
internal class PersistentVector<E>(val buffer: Array<Any?>) : ImmutableListBase<E>(), ImmutableList<E> {
    init {
        // Every constructor call, including those from the methods below, must pass a buffer of 32
        // or fewer slots.
        assertCondition(buffer.size <= BRANCHING_FACTOR)
    }

    override val size: Int
        get() = buffer.size

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        return buffer[index] as E
    }

    override fun add(element: E): PersistentList<E> {
        if (size < BRANCHING_FACTOR) {
            // copyOf pads the new slot with null, which is then filled. Example: size 3 gives a
            // 4-slot array with the element at index 3.
            val array = buffer.copyOf(size + 1)
            array[size] = element
            return PersistentVector(array)
        }
        // A full buffer becomes the root, the new element starts the tail
        val singletonTail = element.singletonArray()
        return TreePersistentVector(buffer, singletonTail, size + 1, 0)
    }

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        // Bulk additions that still fit are copied in directly; larger ones go through the
        // builder, which can grow into a tree.
        if (this.size + elements.size <= BRANCHING_FACTOR) {
            val array = buffer.copyOf(this.size + elements.size)
            var index = this.size
            for (element in elements) {
                array[index] = element
                index++
            }
            return PersistentVector(array)
        }
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder(): PersistentList.Builder<E> = PersistentVectorBuilder(this, null, buffer, 0)

    override fun filter(predicate: (E) -> Boolean): PersistentList<E> {
        var newSize = size
        var buffer = buffer
        var resultCropped = false
        // The original buffer is shared until the first rejected element. From then on, kept
        // elements are packed into a copy. Example: in [a, b, c, d], rejecting b copies at i = 1
        // and sets newSize to 1. Then c goes to slot 1 and d to slot 2, and the result is [a, c,
        // d].
        for (i in indices) {
            val element = this.buffer[i]
            if (!predicate(element as E)) {
                if (!resultCropped) {
                    // First rejected element: copy the buffer, kept elements are shifted into the copy from here on
                    buffer = this.buffer.copyOf()
                    resultCropped = true
                    newSize = i
                }
            } else if (resultCropped) {
                buffer[newSize] = element
                newSize++
            }
        }

        return when (newSize) {
            // When no element is rejected, this same instance is returned without copying.
            size -> this
            0 -> EMPTY
            else -> PersistentVector(buffer.copyOfRange(0, newSize))
        }
    }

    fun newBuffer(size: Int): Array<Any?> = arrayOfNulls(size)

    override fun indexOf(element: @UnsafeVariance E): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        checkPositionIndex(index, size)
        return BufferIterator<E>(buffer, index, size)
    }

    override fun removeAt(index: Int): PersistentList<E> {
        checkElementIndex(index, size)
        if (size == 1) {
            return EMPTY
        }
        val array = buffer.copyOf(size - 1)
        // The truncated copy keeps slots up to size - 1. Shifting the later part left by one
        // overwrites the removed slot. Example: removing index 1 from [a, b, c, d] yields [a, c,
        // d].
        buffer.copyInto(array, index, index + 1, size)
        return PersistentVector(array)
    }

    override fun set(index: Int, element: E): PersistentList<E> {
        checkElementIndex(index, size)
        val array = buffer.copyOf()
        array[index] = element
        return PersistentVector(array)
    }

    override fun add(index: Int, element: E): PersistentList<E> {
        checkPositionIndex(index, size)
        if (index == size) return add(element)
        if (size < BRANCHING_FACTOR) {
            val array = newBuffer(size + 1)
            // The front part is copied unchanged, the back part moves one slot right, and the gap
            // gets the new element.
            buffer.copyInto(array, endIndex = index)
            buffer.copyInto(array, index + 1, index, size)
            array[index] = element
            return PersistentVector(array)
        } else {
            // With 32 elements, the last one is pushed out into a one-element tail. Example:
            // inserting x at 0 gives the root [x, e0 … e30], the tail [e31], and size 33.
            val newRoot = buffer.copyOf()
            buffer.copyInto(newRoot, index + 1, index, size - 1)
            newRoot[index] = element
            val newTail = buffer[31].singletonArray()
            return TreePersistentVector(newRoot, newTail, size + 1, 0)
        }
    }

    companion object {
        private const val BRANCHING_FACTOR = 32

        /**
         * A single shared empty instance, returned by empty(), filter and removeAt.
         */
        private val EMPTY = PersistentVector<Nothing>(arrayOf())

        /**
         * Returns an empty [PersistentVector].
         */
        fun empty(): PersistentVector<Nothing> = EMPTY
    }
}
