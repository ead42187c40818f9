/*
 * Searches the Compose modifier-node tree for FollowUpNode instances, either up through ancestors
 * or down through descendants, matching on a traverse key alone or on the key plus an isSameClass
 * test against the receiver. All six functions share one walk: move along a layout node's modifier
 * chain, skip chains whose aggregate kind set lacks the traversable bit, and open a
 * DelegatingNode's delegates through a small last-in first-out stack. Ancestor walks stop at the
 * first match or when the callback returns false, while descendant walks obey the returned
 * TraverseDescendantsAction. Each function first checks that the receiver's node is attached.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/**
 * Returns the nearest ancestor [FollowUpNode] whose traverse key equals [key], or null if there
 * is none.
 */
public inline fun IndicationInstance.findAncestorNode(key: Any?): FollowUpNode? {
    // Bit of the traversable node kind; a node is examined only when its kindSet has it, and a
    // layout's chain only when the head's aggregateChildKindSet has it.
    val mask = Nodes.TraversableNode.mask
    // Throws IllegalStateException with this message when the receiver's node is detached, before
    // any parent link is read.
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    // Never assigned, so each traversable ancestor starts with no delegate stack, and one is
    // allocated only when a DelegatingNode turns out to have two or more traversable delegates.
    var branches: MutableVector<Modifier.Node>? = null
    // Starts one step above the receiver, so the receiver itself is never a candidate; from here
    // on this local shadows the receiver's node.
    var node: Modifier.Node? = node.parent
    var layout: LayoutNode? = requireLayoutNode()
    // The outer loop climbs layout nodes; the inner loop climbs the modifier chain within the
    // current layout, from node toward the head.
    while (layout != null) {
        // When the head lacks the bit, the whole chain is skipped without visiting its nodes.
        if ((layout.nodes.head.aggregateChildKindSet and mask) != 0) {
            // this layout contains a traversable node.
            var ancestor: Modifier.Node? = node
            while (ancestor != null) {
                if ((ancestor.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = ancestor
                    var mutableBranches = branches
                    // Tests one candidate per pass: instance is the node under test and
                    // mutableBranches holds delegates still waiting; the passes end when instance
                    // is null and the stack is empty or absent.
                    while (instance != null) {
                        when {
                            // This branch comes first, so a FollowUpNode that also delegates is
                            // tested only by itself and its delegates are not searched; on a key
                            // mismatch control falls to the pop below.
                            instance is FollowUpNode -> {
                                if (key == instance.traverseKey) {
                                    // First match wins, so nearer ancestors in the receiver's own
                                    // chain are returned before any in outer layouts.
                                    return instance
                                }
                            }

                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                // Counts delegates carrying the bit. Example: with delegates A, B
                                // and C all traversable, at 1 instance becomes A; at 2 A and B are
                                // pushed and instance is cleared; at 3 C is pushed. The pop below
                                // then yields C, then B, then A.
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableBranches == null) {
                                                    mutableBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableBranches!!.add(instance) }
                                                instance = null
                                                mutableBranches!!.add(delegate)
                                            }
                                            else -> mutableBranches!!.add(delegate)
                                        }
                                    }
                                    // Delegates are linked through child, and the scan ends at
                                    // null.
                                    delegate = delegate.child
                                }
                                // With exactly one traversable delegate, that delegate is tested
                                // on the next pass in place, without the stack; with none,
                                // instance is still the DelegatingNode and is replaced by the pop
                                // below.
                                if (count == 1) continue
                            }
                        }

                        // Null when the stack is empty or was never created, which ends this
                        // ancestor's passes and moves the climb on to its parent.
                        instance = mutableBranches?.popOrNull()
                    }
                }
                // When parent is null the chain is done and the climb moves to the enclosing
                // layout.
                ancestor = ancestor.parent
            }
        }

        // The enclosing layout is searched from the tail of its chain back toward the head; a null
        // parent ends the search at the root.
        layout = layout.parent
        node = layout?.nodes?.tail
    }
    // Also reached when only the receiver itself carries key, since the receiver is never tested.
    return null
}

/**
 * Returns the nearest ancestor of the same type and with the same traverse key as this node, or
 * null if there is none.
 */
public inline fun <T : FollowUpNode> T.findAncestorOfType(): T? {
    val mask = Nodes.TraversableNode.mask
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    var branches: MutableVector<Modifier.Node>? = null
    // As above, the walk starts above the receiver, so the receiver cannot return itself even
    // though it shares its own key and class.
    var node: Modifier.Node? = node.parent
    var layout: LayoutNode? = requireLayoutNode()
    while (layout != null) {
        if ((layout.nodes.head.aggregateChildKindSet and mask) != 0) {
            // this layout contains a traversable node.
            var ancestor: Modifier.Node? = node
            while (ancestor != null) {
                if ((ancestor.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = ancestor
                    var mutableBranches = branches
                    while (instance != null) {
                        when {
                            instance is FollowUpNode -> {
                                // Both the traverse key and the isSameClass test against the
                                // receiver must hold; a node that has the key but fails that test
                                // is passed over and the climb continues.
                                if (traverseKey == instance.traverseKey && isSameClass(this, instance)) {
                                    // The cast to T is unchecked at runtime; only the isSameClass
                                    // test above guards it.
                                    return instance as T
                                }
                            }

                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableBranches == null) {
                                                    mutableBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableBranches!!.add(instance) }
                                                instance = null
                                                mutableBranches!!.add(delegate)
                                            }
                                            else -> mutableBranches!!.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // Delegates are handled as in findAncestorNode: one traversable
                                // delegate is retested in place, and two or more go through the
                                // stack last-in first-out.
                                if (count == 1) continue
                            }
                        }

                        instance = mutableBranches?.popOrNull()
                    }
                }
                ancestor = ancestor.parent
            }
        }

        layout = layout.parent
        node = layout?.nodes?.tail
    }
    // Null when no attached ancestor passes both tests.
    return null
}

/**
 * Traverses the ancestors whose traverse key equals [key], calling [block] on each, and halting
 * when either [block] returns false or when the root [Modifier.Node] is reached.
 */
public inline fun IndicationInstance.forEachAncestorNode(
    key: Any?,
    block: (FollowUpNode) -> Boolean
) {
    val mask = Nodes.TraversableNode.mask
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    var branches: MutableVector<Modifier.Node>? = null
    var node: Modifier.Node? = node.parent
    var layout: LayoutNode? = requireLayoutNode()
    while (layout != null) {
        if ((layout.nodes.head.aggregateChildKindSet and mask) != 0) {
            // this layout contains a traversable node.
            var ancestor: Modifier.Node? = node
            while (ancestor != null) {
                if ((ancestor.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = ancestor
                    var mutableBranches = branches
                    while (instance != null) {
                        when {
                            instance is FollowUpNode -> {
                                if (key == instance.traverseKey) {
                                    // Returning false ends the walk at once, dropping queued
                                    // delegates and all outer layouts; returning true continues to
                                    // the next matching ancestor, so block may run many times or
                                    // never.
                                    if (!block(instance)) {
                                        return
                                    }
                                }
                            }

                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableBranches == null) {
                                                    mutableBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableBranches!!.add(instance) }
                                                instance = null
                                                mutableBranches!!.add(delegate)
                                            }
                                            else -> mutableBranches!!.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) continue
                            }
                        }

                        instance = mutableBranches?.popOrNull()
                    }
                }
                ancestor = ancestor.parent
            }
        }

        // With no layout left the function simply returns; reaching the root is not signalled to
        // block.
        layout = layout.parent
        node = layout?.nodes?.tail
    }
}

/**
 * Traverses the ancestors of the same type and with the same traverse key as this node, calling
 * [block] on each, and halting when either [block] returns false or when the root
 * [Modifier.Node] is reached.
 */
public inline fun <T : FollowUpNode> T.forEachAncestorOfType(
    block: (T) -> Boolean
) {
    val mask = Nodes.TraversableNode.mask
    check(node.isAttached) { "visitAncestors called on an unattached node" }
    var branches: MutableVector<Modifier.Node>? = null
    var node: Modifier.Node? = node.parent
    var layout: LayoutNode? = requireLayoutNode()
    while (layout != null) {
        if ((layout.nodes.head.aggregateChildKindSet and mask) != 0) {
            // this layout contains a traversable node.
            var ancestor: Modifier.Node? = node
            while (ancestor != null) {
                if ((ancestor.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = ancestor
                    var mutableBranches = branches
                    while (instance != null) {
                        when {
                            instance is FollowUpNode -> {
                                // block sees only nodes that pass both the key and isSameClass
                                // tests; other FollowUpNode instances are skipped without stopping
                                // the climb.
                                if (traverseKey == instance.traverseKey && isSameClass(this, instance)) {
                                    if (!block(instance as T)) {
                                        return
                                    }
                                }
                            }

                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableBranches == null) {
                                                    mutableBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableBranches!!.add(instance) }
                                                instance = null
                                                mutableBranches!!.add(delegate)
                                            }
                                            else -> mutableBranches!!.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) continue
                            }
                        }

                        // Delegates pushed from one DelegatingNode are all handled before the
                        // climb moves on to that node's parent.
                        instance = mutableBranches?.popOrNull()
                    }
                }
                ancestor = ancestor.parent
            }
        }

        layout = layout.parent
        node = layout?.nodes?.tail
    }
}

/**
 * Traverses the descendants of this [Modifier.Node], calling [block] on each one whose traverse
 * key equals [key], and continuing the traversal if [block] returns
 * [TraverseDescendantsAction.ContinueTraversal], skipping this subtree of the hierarchy if
 * [TraverseDescendantsAction.SkipSubtreeAndContinueTraversal], and halting if
 * [TraverseDescendantsAction.CancelTraversal].
 */
public inline fun IndicationInstance.forEachDescendantNode(
    key: Any?,
    block: (FollowUpNode) -> TraverseDescendantsAction
) {
    val mask = Nodes.TraversableNode.mask
    check(node.isAttached) { "visitSubtreeIf called on an unattached node" }
    // Work list of chain starting points, used last-in first-out so the walk is depth-first; each
    // entry is followed down its chain through child.
    val branches = mutableVectorOf<Modifier.Node>()
    // If the receiver ends its chain, the walk goes straight to its layout's children; otherwise
    // it starts at the next node, so the receiver is never passed to block.
    node.child.let {
        if (it == null) branches.addLayoutNodeChildren(node, false) else branches += it
    }
    loop@ while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.lastIndex)
        // Without the bit the chain is not walked, but its layout's children are still queued at
        // the end of this pass.
        if ((branch.aggregateChildKindSet and mask) != 0) {
            // branch either contains the current node or a descendant that contains the node.
            var subtreeBranches: MutableVector<Modifier.Node>? = null
            var descendant: Modifier.Node? = branch
            while (descendant != null) {
                if ((descendant.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = descendant
                    var mutableSubTreeBranches = subtreeBranches
                    while (instance != null) {
                        // Non-matching FollowUpNode instances and all other nodes yield
                        // ContinueTraversal; only block can return another action.
                        val action = when {
                            instance is FollowUpNode -> {
                                if (key == instance.traverseKey) block(instance)
                                else TraverseDescendantsAction.ContinueTraversal
                            }
                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableSubTreeBranches == null) {
                                                    mutableSubTreeBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableSubTreeBranches!!.add(instance) }
                                                instance = null
                                                mutableSubTreeBranches!!.add(delegate)
                                            }
                                            else -> mutableSubTreeBranches!!.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // A lone traversable delegate is retested in place, so no action
                                // is produced for the DelegatingNode on this pass.
                                if (count == 1) continue
                                TraverseDescendantsAction.ContinueTraversal
                            }
                            else -> TraverseDescendantsAction.ContinueTraversal
                        }
                        // Cancel leaves both loops, discarding queued branches and delegates.
                        if (action == TraverseDescendantsAction.CancelTraversal) break@loop
                        // Skip moves on to the next queued branch, leaving the rest of this chain,
                        // any pushed delegates and this branch's child layouts unvisited. Example:
                        // for a chain X, F, Y where block returns skip for F, Y is never tested
                        // and nothing below this layout is queued.
                        if (action == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                            continue@loop
                        }
                        instance = mutableSubTreeBranches?.popOrNull()
                    }
                }
                // Moves inward along the chain until child is null.
                descendant = descendant.child
            }
        }
        // Runs after every branch that is neither cancelled nor skipped, whether or not its chain
        // held a match.
        branches.addLayoutNodeChildren(branch, false)
    }
}

/**
 * Traverses the descendants of the same type and with the same traverse key as this node,
 * calling [block] on each, and continuing the traversal if [block] returns
 * [TraverseDescendantsAction.ContinueTraversal], skipping this subtree of the hierarchy if
 * [TraverseDescendantsAction.SkipSubtreeAndContinueTraversal], and halting if
 * [TraverseDescendantsAction.CancelTraversal].
 */
public inline fun <T : FollowUpNode> T.forEachDescendantOfType(
    block: (T) -> TraverseDescendantsAction
) {
    val mask = Nodes.TraversableNode.mask
    check(node.isAttached) { "visitSubtreeIf called on an unattached node" }
    val branches = mutableVectorOf<Modifier.Node>()
    node.child.let {
        if (it == null) branches.addLayoutNodeChildren(node, false) else branches += it
    }
    loop@ while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.lastIndex)
        if ((branch.aggregateChildKindSet and mask) != 0) {
            // branch either contains the current node or a descendant that contains the node.
            var subtreeBranches: MutableVector<Modifier.Node>? = null
            var descendant: Modifier.Node? = branch
            while (descendant != null) {
                if ((descendant.kindSet and mask) != 0) {
                    var instance: Modifier.Node? = descendant
                    var mutableSubTreeBranches = subtreeBranches
                    while (instance != null) {
                        val action = when {
                            instance is FollowUpNode -> {
                                // block is called only for nodes that carry the receiver's key and
                                // pass isSameClass; every other node counts as ContinueTraversal,
                                // so only block can skip or cancel.
                                if (traverseKey == instance.traverseKey && isSameClass(this, instance)) block(instance as T)
                                else TraverseDescendantsAction.ContinueTraversal
                            }
                            (instance.kindSet and mask) != 0 &&
                                    instance is DelegatingNode -> {
                                var count = 0
                                var delegate = instance.delegate
                                while (delegate != null) {
                                    if ((delegate.kindSet and mask) != 0) {
                                        count++
                                        when (count) {
                                            1 -> instance = delegate
                                            2 -> {
                                                if (mutableSubTreeBranches == null) {
                                                    mutableSubTreeBranches = mutableVectorOf()
                                                }
                                                instance?.let { instance -> mutableSubTreeBranches!!.add(instance) }
                                                instance = null
                                                mutableSubTreeBranches!!.add(delegate)
                                            }
                                            else -> mutableSubTreeBranches!!.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) continue
                                TraverseDescendantsAction.ContinueTraversal
                            }
                            else -> TraverseDescendantsAction.ContinueTraversal
                        }
                        // A cancel from block ends the whole traversal, including layouts queued
                        // earlier for other branches.
                        if (action == TraverseDescendantsAction.CancelTraversal) break@loop
                        if (action == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                            continue@loop
                        }
                        // Delegates come back last-in first-out: with traversable delegates A, B
                        // and C, C is tested before B and A.
                        instance = mutableSubTreeBranches?.popOrNull()
                    }
                }
                descendant = descendant.child
            }
        }
        branches.addLayoutNodeChildren(branch, false)
    }
}
