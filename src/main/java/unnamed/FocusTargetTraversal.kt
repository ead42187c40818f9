/*
 * Searches the modifier node tree depth first with an explicit stack instead of recursion. A
 * node's aggregate kind mask decides whether its chain is worth walking. In a matching chain only
 * the first matching node is handled, after which the search moves on without pushing anything
 * below it.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

/**
 * Walks the children of this node depth first and hands every [FocusTargetNode] found,
 * including those reached through delegates, to [FocusTargetVisitor.visit].
 */
internal inline fun DelegatableNode.visitFocusTargets() {
    // Kind bit tested against each node's kindSet and aggregateChildKindSet below.
    val selfKind = Nodes.mask(1024)

    if (!this.node.isAttached) {
        throwIllegalState("visitChildren called on an unattached node")
    }
    val nodes = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
    val next = this.node.child
    // With no child in its own chain, the stack is seeded through addLayoutNodeChildren instead.
    if (next == null) {
        ModifierNodeUtils.addLayoutNodeChildren(nodes, this.node, false)
    } else {
        nodes.add(next)
    }

    while (nodes.size != 0) {
        // Pops the most recently pushed node.
        var node: Modifier.Node? = nodes.removeAt(nodes.size - 1)
        // Nothing in this chain or below it matches, so hand the node to addLayoutNodeChildren and
        // skip walking its chain.
        if ((node!!.aggregateChildKindSet and selfKind) == 0) {
            ModifierNodeUtils.addLayoutNodeChildren(nodes, node, false)
            continue
        }
        while (node != null) {
            if ((node.kindSet and selfKind) != 0) {
                var result: MutableVector<Modifier.Node>? = null
                while (node != null) {
                    if (node is FocusTargetNode) {
                        FocusTargetVisitor.visit(node)
                    } else if ((node.kindSet and selfKind) != 0 && node is DelegatingNode) {
                        // Walks the delegate chain, counting delegates whose kindSet matches.
                        var child = node.delegate
                        var childCount = 0
                        while (child != null) {
                            if ((child.kindSet and selfKind) != 0) {
                                childCount++
                                if (childCount == 1) {
                                    node = child
                                } else {
                                    // we have at least 2 children, collect them for later
                                    if (result == null) {
                                        result = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    // The first match was parked in node; once a second appears,
                                    // both move into result so neither is lost.
                                    if (node != null) {
                                        result.add(node)
                                        node = null
                                    }
                                    result.add(child)
                                }
                            }
                            child = child.child
                        }
                        // Re-enters the loop with node set to the single delegate, without
                        // allocating result.
                        if (childCount == 1) {
                            // child is the only child, process it now
                            continue
                        }
                    }
                    // A null from pop ends this loop.
                    node = ModifierNodeUtils.pop(result)
                }
                break
            }
            // This node's own kind set does not match, so try the next node down the chain.
            node = node.child
        }
    }
}
