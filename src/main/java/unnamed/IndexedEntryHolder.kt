/*
 * Exposes a mutable index alongside a settable, possibly absent BinaryHeap entry.
 */
package unnamed

interface IndexedEntryHolder {
    fun currentEntry(): BinaryHeap<*>?

    fun setEntry(value: BinaryHeap<*>)

    var index: Int
}
