/*
 * Iterable view of one SlotTable group, pinned to the table version at creation. iterator calls
 * throwConcurrentModification if that version has moved. It then walks the group with a
 * SlotGroupIterator when findLayoutNode finds a node, and with a TableIterator otherwise.
 */
package unnamed

internal class TableGroup(
    val table: SlotTable,
    val group: Int,
    private val version: Int
) : GroupElement, Iterable<GroupElement> {
    private fun checkVersion() {
        if (table.version != version) {
            throwConcurrentModification()
        }
    }

    override fun iterator(): Iterator<GroupElement> {
        checkVersion()
        val node = table.findLayoutNode(group)
        return if (node != null) {
            SlotGroupIterator(
                table,
                group,
                node,
                GroupIndex(group)
            )
        } else {
            // Bounds start just past the group itself: group 4 with size 3 gives 5 and 7.
            TableIterator(
                table,
                group + 1,
                group + groupSize(table.groups, group)
            )
        }
    }
}
