package unnamed

/**
 * Children are anchors or nested LayoutNode2 nodes, and the tree is searched and pruned
 * recursively through the nested nodes.
 */
class LayoutNode2(
    val groupKey: Int,
    val label: String?,
    val depth: Int,
    val endIndex: Int
) {
    /**
     * Null until the first child is added; removeAnchor resets it to null once it empties.
     */
    var children: ArrayList<Any>? = null
        private set
    var collapsed: Boolean = false

    fun addChild(group: Any) {
        val children = (this.children ?: ArrayList<Any>().also { this.children = it })
        children.add(group)
    }

    /**
     * Inserts the anchor of [group] into this node's children at the index of the first child
     * that is, or contains, the anchor of [predecessor].
     *
     * When [predecessor] is negative or has no anchor, the group is inserted first.
     *
     * @param writer The writer used to look up the anchors.
     * @param predecessor The group whose anchor marks the insertion position.
     * @param group The group being added to this node.
     */
    fun insertChild(writer: SlotTableWriter2, predecessor: Int, group: Int) {
        val children = (this.children ?: ArrayList<Any>().also { this.children = it })
        val anchor = if (predecessor >= 0) writer.tryAnchor(predecessor) else null

        // A child matches if it IS the anchor or a descendant is.
        val siblingIndex = if (anchor != null) {
            // If no child matches the anchor, indexOfFirst returns -1 and the add below throws.
            children.indexOfFirst { child ->
                child == anchor || (child is LayoutNode2 && child.containsAnchor(anchor))
            }
        } else {
            0
        }

        children.add(siblingIndex, writer.anchor(group))
    }

    /**
     * Follows the last child that is a node and not collapsed, as deep as it goes, and returns
     * the node reached, or this node when there is none.
     */
    fun findRoot(): LayoutNode2 {
        // Skipping collapsed nodes keeps new children out of collapsed subtrees.
        val next = (children?.lastOrNull {
            it is LayoutNode2 && !it.collapsed
        } as? LayoutNode2)
        return next?.findRoot() ?: this
    }

    fun containsAnchor(anchor: Anchor): Boolean {
        return children?.any { child ->
            child == anchor || (child is LayoutNode2 && child.containsAnchor(anchor))
        } ?: false
    }

    /**
     * Iterates backwards so removeAt never shifts a child not yet visited. Returns false only when
     * this list has just emptied, so the parent drops this node. A node that never had children
     * returns true.
     */
    fun removeAnchor(anchor: Anchor): Boolean {
        val children = this.children
        if (children != null) {
            var index = children.size - 1
            while (index >= 0) {
                when (val child = children[index]) {
                    is Anchor -> if (child == anchor) children.removeAt(index)
                    is LayoutNode2 -> if (!child.removeAnchor(anchor)) children.removeAt(index)
                }
                index--
            }
            if (children.isEmpty()) {
                this.children = null
                return false
            }
        }
        return true
    }

    /**
     * Appends to the node findRoot reaches, which is not necessarily this node.
     */
    fun addSlotChild(table: SlotTable2, group: Int) {
        return findRoot()
            .addChild(table.anchor(group))
    }

    fun addNodeChild(writer: SlotTableWriter2, group: Int) {
        return findRoot()
            .addChild(writer.anchor(group))
    }
}
