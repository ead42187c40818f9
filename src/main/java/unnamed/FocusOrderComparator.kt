package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode

/** Orders focus targets by the place order of their first differing ancestors. */
internal object FocusOrderComparator2 : Comparator<FocusTargetNode> {

    override fun compare(a: FocusTargetNode, b: FocusTargetNode): Int {
        // Layout positions are only compared when both nodes pass the check.
        if (!androidx.compose.ui.focus.l.g(a) || !androidx.compose.ui.focus.l.g(b)) {
            // A passing node sorts first; two failing nodes are equal.
            return when {
                androidx.compose.ui.focus.l.g(a)          -> -1
                androidx.compose.ui.focus.l.g(b)          -> 1
                else                                      -> 0
            }
        }
        val aCoordinator = layoutNodeOf(a)
        val bCoordinator = layoutNodeOf(b)

        // The same layout node is the same position, so the order is equal.
        if (aCoordinator == bCoordinator) return 0

        // Compare ancestors of aCoordinator to ancestors of bCoordinator.
        val aAncestors = aCoordinator.ancestorsOf()
        val bAncestors = bCoordinator.ancestorsOf()

        // If every shared depth matches, one node is an ancestor of the other, and the loop falls
        // through to the error.
        val minCommonAncestors = minOf(aAncestors.lastIndex, bAncestors.lastIndex)
        for (i in 0..minCommonAncestors) {
            if (aAncestors[i] != bAncestors[i]) {
                // At the first depth where the chains diverge, C0() of those two ancestors decides
                // the order.
                return aAncestors[i].C0().compareTo(bAncestors[i].C0())
            }
        }
        error("Could not find a common ancestor between the two FocusModifiers.")
    }

    /**
     * Prepends while walking up through B0(), so the list starts at the root and ends with this
     * node.
     */
    private fun LayoutNode.ancestorsOf(): MutableVector<LayoutNode> {
        val ancestors = MutableVector<LayoutNode>(16)
        var current: LayoutNode? = this
        while (current != null) {
            ancestors.add(0, current)
            current = current.B0()
        }
        return ancestors
    }
}
