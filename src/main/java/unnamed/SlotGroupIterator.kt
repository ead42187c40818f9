/*
 * Iterates a LayoutNode2 group's children as GroupElements. Anchors become TableGroup at their
 * location, and nested nodes become SlotGroupElement with an extended path. Any other type raises
 * a runtime error.
 */
package unnamed

private class SlotGroupIterator(
    private val table: SlotTable,
    private val parent: Int,
    private val group: LayoutNode2,
    private val path: AbstractBaseHolder
) : Iterator<GroupElement> {
    private val tableVersion = table.version
    private var index = 0

    override fun hasNext(): Boolean = group.children.let { it != null && index < it.size }
    override fun next(): GroupElement {
        // The index is advanced before the match, so the path segment uses index - 1, which is the
        // child's own position; for example, the first child gets segment 0.
        val element = group.children?.get(index++)
        return when (element) {
            is GroupAnchor -> TableGroup(table, element.location, tableVersion)
            is LayoutNode2 -> SlotGroupElement(
                table,
                parent,
                element,
                GroupPathSegment(path, index - 1)
            )

            else -> composeRuntimeError("Unexpected group information structure")
        }
    }
}
