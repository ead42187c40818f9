/*
 * A max-heap of ints is stored in a list, with the root at index 0 and the children of i at 2i+1
 * and 2i+2. insert sifts a new value up, and pop sifts the moved last element down.
 */
package unnamed

/**
 * Max-heap of ints kept in a backing list.
 */
@JvmInline
internal value class IntHeap(private val list: IntArrayList = IntArrayList()) {
    /**
     * Inserts the value into the heap, unless it equals the first or the last stored element
     */
    fun insert(value: Int) {
        // Only the root and the last element are checked, so duplicates elsewhere can still be
        // stored; this is why pop loops.
        if (list.isNotEmpty() && (list.get(0) == value || list.get(list.size - 1) == value)) return
        var i = list.size
        list.add(value)
        while (i > 0) {
            // The parent of index i: for i=4, (5 ushr 1) - 1 = 1, and for i=3, (4 ushr 1) - 1 = 1.
            val j = ((i + 1) ushr 1) - 1
            val t = list.get(j)
            if (value <= t) break
            list.set(i, t)
            i = j
        }
        list.set(i, value)
    }

    fun isNotEmpty(): Boolean = list.isNotEmpty()

    fun peek(): Int = list.first()

    /**
     * Removes every occurrence of the top value and returns it
     */
    fun pop(): Int {
        val top = list.get(0)
        // Each pass removes one copy of top, and passes repeat until the new root differs, so all
        // copies leave together.
        while (list.isNotEmpty() && list.get(0) == top) {
            list.set(0, list.last())
            list.removeAt(list.size - 1)
            val size = list.size
            val half = size ushr 1
            var index = 0
            // Only indexes below half have a child: with size 5, half is 2, so nodes 0 and 1 have
            // children 1 to 4.
            while (index < half) {
                val current = list.get(index)
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = list.get(left)
                if (right < size) {
                    val rightValue = list.get(right)
                    // The larger child is promoted, and ties go to the left child.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list.set(index, rightValue)
                            list.set(right, current)
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) break
                list.set(index, leftValue)
                list.set(left, current)
                index = left
            }
        }
        return top
    }
}
