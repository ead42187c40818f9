package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * An implementation of a binary heap priority queue
 */
public open class BinaryHeap<T>
    where T : IndexedEntryHolder,
          T : Comparable<T> {
    /**
     * Allocated on the first add; slots at or beyond size() hold null.
     */
    @JvmField
    public var heap: Array<T?>? = null

    // Read and written only through SIZE_UPDATER.
    @Volatile
    private var `_size$volatile` = 0

    /**
     * Add an item to the heap
     */
    public fun add(node: T) {
        // Registers this heap on the node; removeAt clears it again with setEntry(null).
        node.setEntry(this)
        val heap = updateHeapSize()
        val index = size()
        setSize(index + 1)
        heap[index] = node
        node.index = index
        siftUp(index)
    }

    /**
     * @return the top of the heap or `null` if the heap is
     * empty.
     */
    public fun peek(): T? = heap?.get(0)

    public fun size(): Int = SIZE_UPDATER[this]

    public fun isEmpty(): Boolean = size() == 0

    public fun peekThreadSafe(): T? {
        synchronized(this) {
            return peek()
        }
    }

    /**
     * Update heap size if needed
     *
     * @return heap
     */
    public fun updateHeapSize(): Array<T?> {
        var heap = this.heap

        // Dynamically update heap size
        if (heap == null) {
            // Starts with 4 slots and doubles when full: 4, then 8, then 16.
            heap = arrayOfNulls<IndexedEntryHolder>(4) as Array<T?>

            this.heap = heap
        } else if (size() >= heap.size) {
            heap = heap.copyOf(size() * 2)

            this.heap = heap
        }
        return heap
    }

    public fun remove(node: T): Boolean {
        synchronized(this) {
            val theNode = (node as IndexedEntryHolder).currentEntry

            return if (theNode == null) false else {
                removeAt(node.index)
                true
            }
        }
    }

    /**
     * The last element fills the hole and then sifts up or down. Removing the last slot needs no
     * reordering.
     */
    public fun removeAt(index: Int): T {
        val heap = heap!!
        setSize(size() - 1)
        val parent: Int

        if (index < size()) {
            swap(index, size())
            // The parent of i is (i - 1) / 2, so 5 and 6 both map to 2.
            parent = (index - 1) / 2

            // Check if we are already at the top or if it only needs to go in one direction
            if (index > 0 && heap[index]!!.compareTo(heap[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }

        // The removed node now sits in the old last slot, which is cleared, and its index becomes
        // -1.
        val remove = heap[size()]!!
        remove.setEntry(null)
        remove.index = -1
        heap[size()] = null

        return remove
    }

    /**
     * Thread safe method that removes and returns the highest priority item or `null` if
     * the heap is empty.
     */
    public fun poll(): T? {
        var toReturn: T?
        synchronized(this) {
            toReturn =
                if (size() > 0) {
                    removeAt(0)
                } else {
                    null
                }
        }
        return toReturn
    }

    public fun setSize(value: Int) {
        SIZE_UPDATER[this] = value
    }

    public fun siftDown(start: Int) {
        var index = start
        while (true) {
            val child = index * 2 + 1

            if (child >= size()) {
                break
            }

            val heap = heap!!
            // Taking the smaller child keeps each parent no greater than both children, so the
            // minimum stays at index 0.
            val swap = if ((child + 1 < size()) && heap[child + 1]!!.compareTo(heap[child]!!) < 0) {
                child + 1
            } else {
                child
            }

            if (heap[index]!!.compareTo(heap[swap]!!) > 0) {
                swap(index, swap)
                index = swap
            } else {
                break
            }
        }
    }

    public fun siftUp(start: Int) {
        var index = start
        while (index > 0) {
            val heap = heap!!
            val parent = (index - 1) / 2

            if (heap[parent]!!.compareTo(heap[index]!!) > 0) {
                swap(index, parent)
                index = parent
            } else {
                break
            }
        }
    }

    public fun swap(index1: Int, index2: Int) {
        val heap = heap!!
        val second = heap[index2]!!
        val first = heap[index1]!!
        heap[index1] = second
        heap[index2] = first
        // Keeps each node's index equal to its slot, which remove relies on through
        // removeAt(node.index).
        second.index = index1
        first.index = index2
    }

    public companion object {
  /**
   * The name string must match the volatile field exactly, or newUpdater throws.
   */
  private val SIZE_UPDATER: AtomicIntegerFieldUpdater<BinaryHeap<*>> =
    AtomicIntegerFieldUpdater.newUpdater(
      BinaryHeap::class.java,
      "_size\$volatile"
    )
    }
}
