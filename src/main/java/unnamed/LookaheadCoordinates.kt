/*
 * Provides layout coordinates for a node's lookahead pass: size and positions come from the
 * lookahead delegate, while bounding boxes and matrix transforms go straight to the node
 * coordinator. Positions between two lookahead coordinates go through a shared lookahead ancestor,
 * or else through each side's root lookahead delegate; non-lookahead sources are reached through
 * the root. Window, screen and the k0, n and W conversions are corrected by offsetInLookahead.
 */
package unnamed

import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator

class LookaheadCoordinates(val lookaheadDelegate: LookaheadDelegate) : LayoutCoordinates {
    override val isAttached: Boolean
        get() = nodeCoordinator.isAttached

    override val size: IntSize
        get() = IntSize(lookaheadDelegate.F0(), lookaheadDelegate.z0())

    override fun localPositionOf(
        sourceCoordinates: LayoutCoordinates,
        relativeToSource: Offset,
        includeMotionFrameOfReference: Boolean
    ): Offset {
        // Both sides have lookahead delegates, so positions are compared as whole-pixel offsets
        // from positionIn.
        if (sourceCoordinates is LookaheadCoordinates) {
            val delegate = sourceCoordinates.lookaheadDelegate
            delegate.coordinator.o3()
            var positionInLookahead: IntOffset
            val ancestor = nodeCoordinator.findCommonAncestor(delegate.coordinator).lookaheadDelegate
            if (ancestor != null) {
                // relativeToSource is rounded first; e.g. source at (10,20) in the ancestor plus
                // (2.6,4) gives (13,24), and with this node at (5,5) the result is (8,19).
                val targetOffset =
                    delegate.positionIn(ancestor, !includeMotionFrameOfReference) + relativeToSource.round()
                val currentOffset = lookaheadDelegate.positionIn(ancestor, !includeMotionFrameOfReference)
                val positionInAncestor = targetOffset - currentOffset
                return Offset(positionInAncestor.x.toFloat(), positionInAncestor.y.toFloat())
            } else {
                // sourceCoordinates and this coordinates are not in the same LookaheadScope,
                // we need to use the root (NodeCoordinate)'s coordinates to calculate the position.
                val root = delegate.rootLookaheadDelegate
                // Each side is measured from its own root lookahead delegate plus that root's u1()
                // offset, so the difference is in root terms.
                var positionInRoot =
                    delegate.positionIn(root, !includeMotionFrameOfReference) + root.u1() +
                        relativeToSource.round()
                val rootCoordinator = root.coordinator

                val thisRoot = lookaheadDelegate.rootLookaheadDelegate
                val relativeToThisRoot =
                    lookaheadDelegate.positionIn(thisRoot, !includeMotionFrameOfReference) +
                        thisRoot.u1()
                positionInLookahead = positionInRoot - relativeToThisRoot
                val thisRootCoordinator = thisRoot.coordinator
                // The root-to-root mapping is handed to the roots' a3() coordinates; a null a3()
                // on either root throws NullPointerException.
                return thisRootCoordinator.a3()!!.localPositionOf(
                    rootCoordinator.a3()!!,
                    Offset(positionInLookahead.x.toFloat(), positionInLookahead.y.toFloat()),
                    includeMotionFrameOfReference
                )
            }
        } else {
            // The source coordinates live in non-lookahead land
            val root = lookaheadDelegate.rootLookaheadDelegate
            // A recursive call locates the source relative to the root's g2() coordinates, then
            // subtracts the root's u1() offset.
            val rootOffset = localPositionOf(
                root.g2(),
                relativeToSource,
                includeMotionFrameOfReference
            ) - root.u1().let { Offset(it.x.toFloat(), it.y.toFloat()) }
            val rootCoordinates = root.coordinator.s()
            val globalPosition = if (rootCoordinates == null) {
                root.coordinator.G()
            } else {
                rootCoordinates
            }
            // Adds where the source origin lies in the chosen root coordinates to rootOffset.
            return rootOffset + globalPosition.localPositionOf(
                sourceCoordinates,
                Offset.Zero,
                includeMotionFrameOfReference
            )
        }
    }

    override fun windowToLocal(relativeToWindow: Offset): Offset {
        // Converts with the node coordinator, then shifts the result into lookahead space by
        // offsetInLookahead; screenToLocal does the same.
        return nodeCoordinator.windowToLocal(relativeToWindow) + offsetInLookahead()
    }

    override fun localBoundingBoxOf(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect {
        // Bounding boxes here, like the matrix transforms below, use the node coordinator with no
        // lookahead offset.
        return nodeCoordinator.localBoundingBoxOf(sourceCoordinates, clipBounds)
    }

    override fun h0(): LayoutCoordinates? {
        // Throws IllegalStateException when detached, as s() also does.
        check(isAttached) { "LayoutCoordinate operations are only valid when isAttached is true" }
        val rootParentCoordinator = nodeCoordinator.q2().x0().a3()
        return rootParentCoordinator?.lookaheadDelegate?.G()
    }

    override fun screenToLocal(relativeToScreen: Offset): Offset {
        return nodeCoordinator.screenToLocal(relativeToScreen) + offsetInLookahead()
    }

    /**
     * Difference between where the lookahead root sits relative to this node in lookahead terms
     * and in node coordinator terms; e.g. (40,0) minus (30,0) gives (10,0).
     */
    fun offsetInLookahead(): Offset {
        val lookaheadRoot = lookaheadDelegate.rootLookaheadDelegate
        val global = localPositionOf(lookaheadRoot.G(), Offset.Zero)
        val inLocal = nodeCoordinator
            .localPositionOf(
                lookaheadRoot.coordinator,
                Offset.Zero
            )
        return global - inLocal
    }

    override fun k0(relativeToLocal: Offset): Offset {
        // Here the offset is added to the input before mapping, unlike windowToLocal, which adds
        // it to the output.
        return nodeCoordinator.k0(relativeToLocal + offsetInLookahead())
    }

    override fun localPositionOf(sourceCoordinates: LayoutCoordinates, relativeToSource: Offset): Offset {
        // Defaults includeMotionFrameOfReference to true.
        return localPositionOf(sourceCoordinates, relativeToSource, true)
    }

    override fun n(relativeToLocal: Offset): Offset {
        return nodeCoordinator.n(relativeToLocal + offsetInLookahead())
    }

    override fun s(): LayoutCoordinates? {
        check(isAttached) { "LayoutCoordinate operations are only valid when isAttached is true" }
        return nodeCoordinator.a3()?.lookaheadDelegate?.G()
    }

    override fun W(relativeToLocal: Offset): Offset {
        return nodeCoordinator.W(relativeToLocal + offsetInLookahead())
    }

    override fun transformToScreen(matrix: FloatArray) {
        nodeCoordinator.transformToScreen(matrix)
    }

    override fun transformFrom(sourceCoordinates: LayoutCoordinates, matrix: FloatArray) {
        nodeCoordinator.transformFrom(sourceCoordinates, matrix)
    }

    /**
     * Read on every access, so it follows the delegate's current coordinator.
     */
    val nodeCoordinator: NodeCoordinator
        get() = lookaheadDelegate.coordinator
}
