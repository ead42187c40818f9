/*
 * Builds an index map of NodeWithBounds, keyed by node id, by walking a semantics tree from its
 * root, with the root stored under a caller-given id. The entry function returns an empty map when
 * either root check fails. Otherwise it seeds one UncoveredRegion with the root's rounded rect and
 * starts the recursion. The recursion shares that region across all calls: it records a node when
 * its current region overlaps it, and visits children last to first. When isPotentiallyInteresting
 * holds, it then calls cover with the node's rect.
 */
package unnamed

import android.os.Trace
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

public val DefaultBounds: FloatRect = FloatRect(0.0f, 0.0f, 10.0f, 10.0f)

public fun no2.getAllUncoveredSemanticsNodes(
    customRootNodeId: Int,
): IndexMap<NodeWithBounds> {
    // Trace sections must be paired, so endSection runs in finally, which also covers the early
    // returns.
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val root: SemanticsNode = d()
        when {
            !root.s().f() -> return emptyIndexMap()
            !root.s().b() -> return emptyIndexMap()
            else -> {
                val uncoveredNodes: MutableIndexMap<NodeWithBounds> = MutableIndexMap(48)
                val coveredRegions: UncoveredRegion = createUncoveredRegion()
                coveredRegions.add(roundToIntRect(root.k()))
                addUncoveredNodes(
                    coveredRegions,
                    root,
                    customRootNodeId,
                    uncoveredNodes,
                    root,
                    createUncoveredRegion()
                )
                return uncoveredNodes
            }
        }
    } finally {
        Trace.endSection()
    }
}

public fun addUncoveredNodes(
    covered: UncoveredRegion,
    rootNode: SemanticsNode,
    customRootNodeId: Int,
    result: MutableIndexMap<NodeWithBounds>,
    currentNode: SemanticsNode,
    currentRegion: UncoveredRegion,
) {
    val isNotPlaced: Boolean = !(currentNode.s().f() && currentNode.s().b())
    when {
        // Once the shared region is empty, every node but the root returns at once.
        covered.isEmpty() && currentNode.q() != rootNode.q() -> return
        isNotPlaced && !currentNode.z() -> return
    }
    val nodeBounds = roundToIntRect(currentNode.x())
    currentRegion.add(nodeBounds)
    val id: Int = when {
        currentNode.q() == rootNode.q() -> customRootNodeId
        else -> currentNode.q()
    }
    when {
        currentRegion.overlaps(covered) -> {
            result.put(id, NodeWithBounds(currentNode, currentRegion.getBounds()))
            val children: List<SemanticsNode> = currentNode.v()
            // Children are visited from last to first
            for (index in children.size - 1 downTo 0) {
                // A child for which this property check is true is skipped along with its whole
                // subtree.
                if (!children[index].p().c(SemanticsProperties.a.x())) {
                    addUncoveredNodes(
                        covered,
                        rootNode,
                        customRootNodeId,
                        result,
                        children[index],
                        currentRegion
                    )
                }
            }
            // cover runs only after all children were visited, so the node's own rect does not
            // affect its subtree, only nodes visited later.
            if (currentNode.isPotentiallyInteresting()) {
                covered.cover(nodeBounds)
            }
        }
        // A node that does not overlap but passes z() is still recorded. Its rect is the parent's
        // rounded k() when a parent exists and its r() value passes f(); otherwise it is
        // DefaultBounds.
        currentNode.z() -> {
            val parent: SemanticsNode? = currentNode.t()
            val parentInfo = parent?.r()
            val parentBounds: FloatRect = when {
                parent != null && parentInfo != null && parentInfo.f() -> parent.k()
                else -> DefaultBounds
            }
            result.put(id, NodeWithBounds(currentNode, roundToIntRect(parentBounds)))
        }
        // A node that neither overlaps nor passes z() is recorded only when its id equals
        // customRootNodeId.
        id == customRootNodeId -> result.put(id, NodeWithBounds(currentNode, currentRegion.getBounds()))
    }
}

/**
 * True when B() holds or the k() property check holds; otherwise the result of the p() check.
 */
public fun SemanticsNode.isHidden(): Boolean = when {
    B() -> true
    !y().c(SemanticsProperties.a.k()) -> y().c(SemanticsProperties.a.p())
    else -> true
}

/**
 * A hidden node is never interesting; otherwise the result is true when y().v() holds, and y().g()
 * when it does not.
 */
public fun SemanticsNode.isPotentiallyInteresting(): Boolean = when {
    isHidden() -> false
    !y().v() -> y().g()
    else -> true
}
