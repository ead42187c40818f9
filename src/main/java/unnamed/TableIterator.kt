/*
 * Walks slot-table groups from a start index up to an end index, advancing by the node value
 * stored at each group, and fails if the table changes.
 */
package unnamed

internal class TableIterator(
    private val table: SlotTable,
    private var index: Int,
    private val end: Int,
) : Iterator<GroupElement> {
    /**
     * The version is captured once here, and each next call compares the table's version against
     * it.
     */
    private val modCount = table.version

    init {
        // Iteration cannot begin while the table is being written.
        if (table.isWriting) {
            throwConcurrentModification()
        }
    }

    override fun next(): GroupElement {
        checkModification()
        val current = index
        index += table.groups.getNodeValue(current)
        // The yielded group carries the captured version as well.
        return TableGroup(table, current, modCount)
    }

    override fun hasNext(): Boolean = index < end

    private fun checkModification() {
        if (table.version != modCount) {
            throwConcurrentModification()
        }
    }
}
