package unnamed

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.h

/**
 * Returns the lookahead delegate of the outermost lookahead root above this delegate's layout node.
 *
 * The traversal walks up the ancestors. When the parent's lookahead root passes [LayoutNode.Z0],
 * the traversal moves on to the parent; otherwise it jumps to the parent's lookahead root.
 * It ends once the current node has no parent with a lookahead root.
 */
val h.rootLookaheadDelegate: h
  get() {
    // The walk starts at this delegate's own layout node and then moves to the parent or to the
    // parent's lookahead root on each pass.
    var child: LayoutNode = q2()

    while (true) {
      if (child.B0()?.l0() == null) {
        // No parent with a lookahead root is left, so use this node's lookaheadDelegate as root
        return child.x0().U2()!!
      }
      if (child.B0()?.l0()!!.Z0()) {
        child = child.B0()!!
      } else {
        // Otherwise the walk continues from the parent's lookahead root instead of the parent
        // itself.
        child = child.B0()!!.l0()!!
      }
    }
  }
