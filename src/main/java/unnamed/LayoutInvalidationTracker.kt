/*
 * Records which layout nodes await measurement, placement or lookahead work in three queues. Each
 * node is routed by invalidation kind and by whether node.l0() is non-null. Measurement and
 * Placement go only to the lookahead queue when l0() is non-null, and otherwise to their own
 * queue. The two lookahead kinds add the node both to their matching queue and to the lookahead
 * queue. The other methods check membership or emptiness, and needsRemeasure clears a node from
 * all three queues.
 */
package unnamed

import androidx.compose.ui.node.Invalidation
import androidx.compose.ui.node.LayoutNode

internal class LayoutInvalidationTracker(extraAssertions: Boolean) {

    private val measurementNodes = InvalidationQueue(extraAssertions)
    private val placementNodes = InvalidationQueue(extraAssertions)
    private val lookaheadNodes = InvalidationQueue(extraAssertions)

    fun invalidate(node: LayoutNode, invalidation: Invalidation) {
        when (invalidation) {
            Invalidation.Measurement -> {
                if (node.l0() != null) lookaheadNodes.add(node)
                else measurementNodes.add(node)
            }

            Invalidation.Placement -> {
                if (node.l0() != null) lookaheadNodes.add(node)
                else placementNodes.add(node)
            }

            Invalidation.LookaheadMeasurement -> {
                measurementNodes.add(node)
                lookaheadNodes.add(node)
            }

            Invalidation.LookaheadPlacement -> {
                placementNodes.add(node)
                lookaheadNodes.add(node)
            }
        }
    }

    fun hasInvalidations(node: LayoutNode): Boolean {
        return measurementNodes.contains(node) || placementNodes.contains(node) || lookaheadNodes.contains(node)
    }

    /**
     * With affectsLookahead set, this is true only when l0() is non-null and the node is in the
     * measurement or placement queue. Otherwise it is true when the node is there with l0() null,
     * or is in the lookahead queue at all; && binds tighter than ||.
     */
    fun shouldInvalidateFor(node: LayoutNode, affectsLookahead: Boolean): Boolean {
        val affectsLookaheadPass = node.l0() != null
        val invalidatesAnyLayoutPass =
            measurementNodes.contains(node) || placementNodes.contains(node)
        return if (affectsLookahead) affectsLookaheadPass && invalidatesAnyLayoutPass
        else !affectsLookaheadPass && invalidatesAnyLayoutPass ||
                lookaheadNodes.contains(node)
    }

    fun isIdle(): Boolean {
        return lookaheadNodes.isEmpty() && measurementNodes.isEmpty() && placementNodes.isEmpty()
    }

    /**
     * Same check as isIdle in a different order; hasPendingWork is its negation.
     */
    fun isComplete(): Boolean {
        return measurementNodes.isEmpty() && lookaheadNodes.isEmpty() && placementNodes.isEmpty()
    }

    fun hasPendingWork(): Boolean {
        return !isComplete()
    }

    fun needsRemeasure(node: LayoutNode): Boolean {
        // Every set is updated, so all three removals run before the results are combined.
        val removedFromMeasurement = measurementNodes.remove(node)
        val removedFromPlacement = placementNodes.remove(node)
        return lookaheadNodes.remove(node) || removedFromMeasurement || removedFromPlacement
    }
}
